/*
 * Lets the user pick up to a given number of assets from a campaign's library and returns their
 * ids to the caller. onCreate reads the campaignId and maxAssetCount extras and builds the
 * SelectionTracker. Each onResume registers on the bus and asks the repository to fetch assets.
 * When the response event arrives, the screen builds the grid from the repository's asset list or
 * shows an empty view. The tracker's listener callbacks keep the toolbar's select button and the
 * limit dialog in step with the selection. Pressing select stores and returns the chosen ids.
 */
package com.melvetro.socialweb.reach;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SelectionTracker;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssetManagerActivity extends BaseInjectionActivity
        implements View.OnClickListener, SelectionTracker.SelectionListener {


    @Inject
    protected Bus bus;

    @Inject
    protected ScheduledPostsRepo scheduledPostsRepo;

    @Inject
    protected Picasso picasso;

    private Toolbar mToolbar;

    private androidx.appcompat.app.AlertDialog maxAssetsReachedDialog;

    /**
     * The fetch asks for one page of 50 assets starting at offset 0.
     */
    private final int ASSET_LIBRARY_SIZE = 50;
    private final int ASSET_LIBRARY_NUM_OF_COLS = 4;

    private View addAssetsButton;
    private String campaignId;

    private SelectionTracker multiChoiceMode;

    /**
     * Members are injected before super.onCreate, so bus, repository and Picasso are set before
     * any later step uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication)getApplication()).appComponent.injectAssetManagerActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_manager_activity_layout);

        // The intent must carry extras, because getExtras() is dereferenced directly. If
        // maxAssetCount is absent, getInt returns 0 and the tracker is built with a limit of 0.
        campaignId = getIntent().getExtras().getString("campaignId");
        int maxAssetsCount = getIntent().getExtras().getInt("maxAssetCount");

        multiChoiceMode = new SelectionTracker(maxAssetsCount);

        setupActionBar();
    }

    /**
     * The screen registers on the bus before sending the request so the response event has a
     * subscriber. The fetch repeats on every resume, so returning to the screen reloads the
     * library.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        requestLoadAssetLibrary();

        multiChoiceMode.addListener(this);
    }

    /**
     * Unregistering here mirrors onResume, so the screen gets no bus events or selection callbacks
     * while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);

        multiChoiceMode.removeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.selectAsset) {
            sendSelectedAssetsAndFinish();
        }
    }

    /**
     * The selected ids are copied into a list of exactly their size, passed to restoreAssets, and
     * returned under the "selectedAssetIds" extra with RESULT_OK.
     */
    private void sendSelectedAssetsAndFinish() {
        ArrayList<String> selectedAssetIds = multiChoiceMode.getSelectedItems();

        ArrayList<String> assetIds = new ArrayList<>(selectedAssetIds.size());

        assetIds.addAll(selectedAssetIds);

        scheduledPostsRepo.restoreAssets(assetIds);

        Intent result = new Intent();
        result.putStringArrayListExtra("selectedAssetIds", assetIds);

        setResult(RESULT_OK, result);
        finish();
    }

    private void setupActionBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);

        addAssetsButton = mToolbar.findViewById(R.id.selectAsset);

        addAssetsButton.setOnClickListener(this);
        // The button starts enabled only if the tracker already has a selection.
        // onSelectionChanged keeps it in sync after that.
        addAssetsButton.setEnabled(multiChoiceMode.hasSelection());

        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        mToolbar.setTitleTextAppearance(getApplicationContext(), R.style.light_theme_title_text);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getString(R.string.asset_library_label));
    }

    /**
     * This reads the list the repository holds after the fetch completes. nullSafe treats a null
     * list as empty, so no assets leads to the empty view instead of an adapter.
     */
    private void setupAssetRecyclerView() {
        List<Asset> assets = scheduledPostsRepo.getAllAssets();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.assetRecyclerView);

        if(!CollectionHelperUtil.nullSafe(assets).isEmpty()) {
            AssetGridItemAdapter adapter = new AssetGridItemAdapter(assets, multiChoiceMode, picasso);

            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), ASSET_LIBRARY_NUM_OF_COLS));
            recyclerView.setAdapter(adapter);

            recyclerView.setVisibility(View.VISIBLE);
        } else {
            showNoAssetsView();
        }
    }

    private void showNoAssetsView() {
        findViewById(R.id.assetRecyclerView).setVisibility(View.GONE);
        findViewById(R.id.loadingAssetsProgressBar).setVisibility(View.GONE);
        TextView noAssetsView = (TextView) findViewById(R.id.noAssetsView);
        noAssetsView.setVisibility(View.VISIBLE);
    }

    private void requestLoadAssetLibrary() {
        List<String> campaignIds = new ArrayList<>();
        campaignIds.add(campaignId);

        scheduledPostsRepo.fetchAllAssets(campaignIds, ASSET_LIBRARY_SIZE, 0);
    }

    /**
     * The loading bar is hidden for both outcomes. A failed request shows the same empty view as
     * an empty library.
     */
    @Subscribe
    public void assetQueryResponse(ScheduledPostsRepo.AllAssetsResponseEvent assetsResponseEvent) {
        hideProgressBar();

        if(!assetsResponseEvent.didRequestFail()) {
            setupAssetRecyclerView();
        } else {
            showNoAssetsView();
        }
    }

    private void hideProgressBar() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loadingAssetsProgressBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Up behaves like back. No result is set on that path, so the caller receives RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectionChanged() {
        addAssetsButton.setEnabled(multiChoiceMode.hasSelection());
    }

    @Override
    public void onSelectionLimitReached() {
        showMaxAssetsSelectedDialog();
    }

    /**
     * The dialog is built once, on first use, and then reused. The isShowing check stops a second
     * copy from opening when the limit is hit again while it is still up.
     */
    private void showMaxAssetsSelectedDialog() {
        if(maxAssetsReachedDialog == null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.max_assets_alert_dialog_title);
            builder.setMessage(R.string.max_assets_alert_dialog_content);
            builder.setPositiveButton(R.string.okay_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            maxAssetsReachedDialog = builder.create();
        }

        if(!maxAssetsReachedDialog.isShowing()) {
            maxAssetsReachedDialog.show();
        }
    }

    // Agent state events are not handled on this screen.
    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent event) {}

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent event) {}

    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent event) {}
}
