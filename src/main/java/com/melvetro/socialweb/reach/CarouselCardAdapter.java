/*
 * Binds a list of carousel links into RecyclerView card rows. onCreateViewHolder inflates the card
 * layout into a CarouselCardViewHolder, and onBindViewHolder fills that holder's image, video
 * badge, title, description, URL and call-to-action label from the Link at that position. Images
 * load through the injected Picasso instance, with a placeholder shown while loading. When a bind
 * gets past its null checks, it sets the URL, call-to-action and video badge to either VISIBLE or
 * GONE, so a recycled row does not keep the visibility it had for an earlier link.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.reach.models.carousel.CallToActionType;
import com.melvetro.socialweb.reach.models.carousel.Link;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.util.StringUtils2;

public class CarouselCardAdapter extends RecyclerView.Adapter<CarouselCardViewHolder> {

    /**
     * May be null; getItemCount and onBindViewHolder both treat a null list as having no cards.
     */
    private List<Link> carouselCardLinks;
    private Context context;
    private Picasso picasso;

    public CarouselCardAdapter(Context context, List<Link> carouselCardLinks, Picasso picasso) {
        this.context = context;
        this.carouselCardLinks = carouselCardLinks;
        this.picasso = picasso;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView has no positions to bind.
        return carouselCardLinks == null ? 0 : carouselCardLinks.size();
    }

    @Override
    public void onBindViewHolder(CarouselCardViewHolder holder, int position) {
        // Returns without touching the holder, so the row keeps whatever it was last bound to.
        if (carouselCardLinks == null) {
            return;
        }
        Link carouselCardLink = carouselCardLinks.get(position);

        if (carouselCardLink == null) {
            return;
        }

        // If carouselCardLink's imageURL is present then display it.
        if (!StringUtils2.isEmpty(carouselCardLink.imageUrl)) {
            picasso.load(carouselCardLink.imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.carouselImageView);
            // CENTER_CROP fills the frame with the loaded image, while the no-image branch below
            // uses CENTER so the placeholder keeps its own size.
            holder.carouselImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The video badge can only appear when an image URL exists; a VIDEO link without an
            // image URL takes the else branch and hides it.
            if(carouselCardLink.mediaType == MediaType2.VIDEO) {
                holder.videoIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.videoIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.carouselImageView.setImageResource(R.drawable.placeholder);
            holder.carouselImageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.videoIndicator.setVisibility(View.GONE);
        }

        // Set carouselCardLink's title
        holder.carouselTitleView.setText(carouselCardLink.title);

        // Set carouselCardLink's description
        holder.carouselDescriptionView.setText(carouselCardLink.description);

        // Set carouselCardLink's displayUrl
        if (!StringUtils2.isEmpty(carouselCardLink.url)) {
            holder.carouselUrlView.setText(carouselCardLink.url);
            holder.carouselUrlView.setVisibility(View.VISIBLE);
        } else {
            holder.carouselUrlView.setVisibility(View.GONE);
        }

        // The checks short-circuit in order, so each field is read only after its parent is known
        // to be non-null. A resource id of 0 is treated as an unknown type, and the label is
        // hidden rather than looked up.
        if(carouselCardLink.carouselOptions != null &&
            carouselCardLink.carouselOptions.callToAction != null &&
            !StringUtils2.isEmpty(carouselCardLink.carouselOptions.callToAction.type) &&
            CallToActionType.getStringResId(carouselCardLink.carouselOptions.callToAction.type) != 0) {

            // The id is looked up a second time here because the condition above only tested it.
            int stringResId = CallToActionType.getStringResId(carouselCardLink.carouselOptions.callToAction.type);
            String resolvedString = context.getResources().getString(stringResId);
            // The resolved action text is passed as a format argument into call_to_action_text to
            // build the final label.
            String callToActionLabel = context.getString(R.string.call_to_action_text, resolvedString);
            holder.callToActionView.setText(callToActionLabel);
            holder.callToActionView.setVisibility(View.VISIBLE);
        } else {
            holder.callToActionView.setVisibility(View.GONE);
        }

    }

    @Override
    public CarouselCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params are taken from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_card_item_view, parent, false);
        return new CarouselCardViewHolder(view);
    }
}
