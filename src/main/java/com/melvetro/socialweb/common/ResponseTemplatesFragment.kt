/*
 * Shows a bottom sheet for picking response templates, narrowed by a search box and by three tabs
 * that each host a FilteredResponseTemplatesListFragment. Each keystroke, or each ListLoadedEvent,
 * runs a repository query chosen by the current tab. The result is posted on the bus for
 * subscribers, and the empty-state label is toggled to match. A SelectedTemplateEvent on the bus
 * dismisses the dialog. Views and tabs are set up again on every resume, and the bus registration
 * lasts only from resume to pause.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTabHost
import app.util.InstanceFactory
import app.util.StringUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ResponseTemplatesRepo
import com.melvetro.socialweb.serialization.mobile.ResponseTemplateArticleHandle
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ResponseTemplatesFragment : BottomSheetDialogFragment() {

  private lateinit var emptyTextView: TextView
  private lateinit var filterTabHost: FragmentTabHost
  private lateinit var toolbar: Toolbar
  private lateinit var fragmentView: View
  private lateinit var searchBarEditText: EditText
  /**
   * Returns the template lists for a filter string; filled through the application component in
   * onAttach.
   */
  @Inject
  lateinit var repo: ResponseTemplatesRepo
  @Inject
  lateinit var bus: Bus
  /**
   * The current search text, read by publishFilteredTemplates and reset to empty on each resume.
   */
  private var searchQuery = ""
  private lateinit var searchBarLayout: View
  private lateinit var searchIcon: ImageView
  private lateinit var searchClearView: ImageView

  companion object {
    private const val TAG = "response_template_fragment_tag"
    private const val TAB_ALL = "ALL"
    private const val TAB_GLOBAL = "GLOBAL"
    private const val TAB_PERSONAL = "PERSONAL"
    /**
     * Exposes the private TAG constant under a public name.
     */
    val tag: String
      get() = Companion.TAG
  }

  /**
   * Receiving this on the bus closes the sheet; templateText throws if it is read before being
   * set.
   */
  class SelectedTemplateEvent : CacheResponseEvent() {
    lateinit var templateText: String
  }

  class ListLoadedEvent : CacheResponseEvent()

  /**
   * Carries the filtered list from publishFilteredTemplates to bus subscribers.
   */
  class FilterResponseTemplateTextChangeEvent : CacheResponseEvent() {
    lateinit var templates: List<ResponseTemplateArticleHandle>
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val app = activity.application as LSWApplication
    val component = app.appComponent
    component?.injectResponseTemplatesFragment(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.response_templates_dialog_layout, container, false)
    fragmentView = view
    return view
  }

  override fun onPause() {
    super.onPause()
    // Pairs with the register call in onResume, so events are only handled while the fragment is
    // resumed.
    bus!!.unregister(this)
  }

  override fun onResume() {
    super.onResume()
    // Views and tabs are set up before registering on the bus, so no event can reach
    // filterTemplates before filterTabHost exists.
    initViews()
    setupTabs()
    searchQuery = ""
    bus!!.register(this)
  }

  /**
   * Colors a tab title blue when its tab is selected and grey otherwise; it expects a child with
   * android.R.id.title.
   */
  private fun updateTabTitleColor(tabView: View)
  {
    val tabTextView = tabView.findViewById<TextView>(android.R.id.title)
    if(tabView.isSelected)
    {
      tabTextView.setTextColor(resources.getColor(R.color.khorosBlue))
    }
    else
    {
      tabTextView.setTextColor(resources.getColor(R.color.battleship_grey_100_percent))
    }
  }

  @Subscribe
  fun handleAddResponseTemplateEvent(selectedEvent: SelectedTemplateEvent) {
    dialog?.dismiss()
  }

  @Subscribe
  fun handleResponseTemplateListFragmentLoaded(event: ListLoadedEvent) {
    publishFilteredTemplates()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    /**
     * Any drag sets the sheet back to expanded, which keeps it at full height once search has been
     * opened.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
  }

  private inner class SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Every text change runs the filter again; a non-blank query turns the trailing icon into a
     * close button, and a blank one turns it back into a search icon.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      searchQuery = s.toString()
      publishFilteredTemplates()

      val isEmpty = StringUtils2.isBlank(searchQuery)
      if (!isEmpty) {
        searchClearView.setImageResource(R.drawable.close_grey)
      } else {
        searchClearView.setImageResource(R.drawable.search_grey)
      }
    }

    override fun afterTextChanged(s: Editable) {}
  }

  /**
   * Chooses the query by tab index in the order the tabs are added: 0 (ALL) searches everything, 1
   * (GLOBAL) non-user templates, 2 (PERSONAL) user templates; any other index gives an empty list.
   */
  private fun filterTemplates(filter: String): List<ResponseTemplateArticleHandle> {
    var templates: List<ResponseTemplateArticleHandle> = emptyList()
    when (filterTabHost.currentTab) {
      0 -> templates = repo!!.searchTemplates(filter)
      1 -> templates = repo!!.nonUserTemplates(filter)
      2 -> templates = repo!!.userTemplates(filter)
    }

    return templates
  }

  private fun publishFilteredTemplates() {
    val event = InstanceFactory.create(FilterResponseTemplateTextChangeEvent::class.java) as FilterResponseTemplateTextChangeEvent
    event.templates = filterTemplates(searchQuery)
    bus!!.post(event)
    // The empty label follows the same list that was posted, so an empty result shows it and any
    // match hides it.
    updateEmptyVisibility(event.templates.isEmpty())
  }

  private fun initViews() {
    emptyTextView = fragmentView!!.findViewById<TextView>(R.id.emptyResponseTemplateList)

    toolbar = fragmentView!!.findViewById<Toolbar>(R.id.responseTemplateSearchToolbar)
    toolbar!!.setNavigationIcon(R.drawable.icon_system_back)
    toolbar!!.setNavigationOnClickListener { dialog?.dismiss() }
    toolbar!!.setTitle(R.string.templates)

    searchIcon = fragmentView!!.findViewById<ImageView>(R.id.searchResponseTemplateIcon)

    searchBarEditText = fragmentView!!.findViewById<EditText>(R.id.searchBar)
    searchBarEditText.setHint(R.string.search_templates)
    searchBarEditText.addTextChangedListener(SearchTextWatcher())

    searchBarLayout = fragmentView!!.findViewById<View>(R.id.searchBarLayout)
    searchClearView = fragmentView!!.findViewById<ImageView>(R.id.searchButton)
    // Clearing the text fires SearchTextWatcher, which republishes with an empty query and
    // restores the search icon.
    searchClearView.setOnClickListener { v -> searchBarEditText.getText().clear() }

    // Reveals the search bar and toolbar, hides the icon, focuses the field and requests the soft
    // keyboard, then expands the sheet and attaches SheetCallback.
    searchIcon.setOnClickListener { v ->
      searchBarLayout.setVisibility(View.VISIBLE)
      toolbar.setVisibility(View.VISIBLE)
      searchIcon.setVisibility(View.GONE)
      searchBarEditText.requestFocus()
      //show keyboard
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(searchBarEditText, InputMethodManager.SHOW_IMPLICIT)
      val d = dialog

      if (d != null) {
        // design_bottom_sheet is the Material container view inside the bottom sheet dialog.
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(SheetCallback())
      }
    }


  }

  private fun setupTabs() {
    filterTabHost = fragmentView!!.findViewById<FragmentTabHost>(R.id.filterTemplateTabHost)
    filterTabHost.setup(context!!, childFragmentManager, android.R.id.tabcontent)
    // Tabs are added only when none exist yet, because setupTabs runs on every resume.
    if (filterTabHost.tabWidget.tabCount == 0) {
      filterTabHost!!.addTab(filterTabHost!!.newTabSpec(TAB_ALL).setIndicator(getString(R.string.all)),
          FilteredResponseTemplatesListFragment::class.java, null)
      filterTabHost!!.addTab(filterTabHost!!.newTabSpec(TAB_GLOBAL).setIndicator(getString(R.string.global)),
          FilteredResponseTemplatesListFragment::class.java, null)
      filterTabHost!!.addTab(filterTabHost!!.newTabSpec(TAB_PERSONAL).setIndicator(getString(R.string.personal)),
          FilteredResponseTemplatesListFragment::class.java, null)
    }

    // This is the last index, not the count: with three tabs it is 2, and the loop covers indices
    // 0 through 2.
    val tabCount = filterTabHost.tabWidget.tabCount - 1
    for (i in 0..tabCount){
      val tabView = filterTabHost.tabWidget.getChildTabViewAt(i)
      tabView.setBackgroundResource(R.drawable.response_template_tab_selector)
      updateTabTitleColor(tabView)
    }

    // Recolors every tab on each change, so the tab just left turns grey as the new one turns
    // blue.
    filterTabHost?.setOnTabChangedListener{ selected ->
      for (i in 0..tabCount){
        updateTabTitleColor(filterTabHost.tabWidget.getChildTabViewAt(i))
    }
    }
  }

  private fun updateEmptyVisibility(isEmpty: Boolean) {
    if (isEmpty) {
      emptyTextView.visibility = View.VISIBLE
    } else {
      emptyTextView.visibility = View.GONE
    }
  }
}
