/*
 * Extends the selectable list so each row can also show a signature indicator for the token at the
 * same position. The base adapter builds the row, and this class only toggles the indicator.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.Token
import app.util.SignatureChecks

class TokenSelectorAdapter(
    context: Context?,
    cacheManager: CacheManager,
    userRepo: UserRepo,
    tokens: List<Token>,
    items: List<String>?,
    selectedPosition: Int?
) : SelectableListAdapter(context, items, selectedPosition, R.layout.token_selector_list_item) {
    private val cacheManager: CacheManager
    private val userRepo: UserRepo
    private val tokens: List<Token>

    init {
        this.cacheManager = cacheManager
        this.userRepo = userRepo
        this.tokens = tokens
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The indicator is touched only when agent signatures are enabled and tokens exist;
        // tokens[position] expects tokens to line up with items by index.
        if (cacheManager.isAgentSignatureEnabled && !tokens.isEmpty()) {
            val view = super.getView(position, convertView, parent)
            val token = tokens[position]
            // INVISIBLE rather than GONE keeps the indicator's space for unsigned tokens.
            if (SignatureChecks.isSignedBy(userRepo, token)) {
                view.findViewById<View>(R.id.signatureIndicator).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.signatureIndicator).visibility = View.INVISIBLE
            }
            return view
        }

        return super.getView(position, convertView, parent)
    }
}
