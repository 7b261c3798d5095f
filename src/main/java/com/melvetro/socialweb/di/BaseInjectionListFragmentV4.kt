package com.melvetro.socialweb.di

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.ListFragment
import com.melvetro.socialweb.R

@SuppressLint("ResourceType")
open class BaseInjectionListFragmentV4 : ListFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // We apply here an empty view instead. This way we do not need to set this for
        // every fragment we use, we just need to override string getEmptyText for fragments
        // that require an empty list message to show, the default is to show no empty list content

        val mInflater = activity!!.layoutInflater
        // Inflated without a parent, then added beside the list in the list's parent so it can
        // take the list's place.
        val mEmptyView = mInflater.inflate(R.layout.empty_view, null)

        val mEmptyViewText = mEmptyView.findViewById<TextView>(R.id.emptyViewText)

        mEmptyViewText.text = getEmptyText()
        (listView.parent as ViewGroup).addView(mEmptyView)
        // ListView shows this view and hides itself whenever its adapter is empty.
        listView.emptyView = mEmptyView
    }

    /**
     * Override to show a message for an empty list. It is read once in onActivityCreated, so later
     * changes are not shown.
     */
    protected open fun getEmptyText() : String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
