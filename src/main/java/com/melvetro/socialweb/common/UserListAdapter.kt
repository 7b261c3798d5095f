/*
 * Shows user names in a selectable list with a profile picture per row, loaded with Picasso from
 * the company URL and the user's image id, or the default image when there is none. Rows are bound
 * by its own getView rather than the base one, so selection changes only the marker image here,
 * not the background.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CircleImageView
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.session.User
import com.squareup.picasso.Picasso
import app.util.StringUtils2

class UserListAdapter(context: Context?, list: List<String>?, private val users: List<User>, integer: Int?, i: Int, private val picasso: Picasso, private val userRepo: UserRepo
) : SelectableListAdapter(context, list, integer, i) {

    init {
        // Sets the same layout id the base constructor already stored.
        layoutId = i
    }

    private fun bindProfileImage(view: View, user: User?) {
        val profileImage = view.findViewById<CircleImageView>(R.id.userProfileImage)
        if (user != null && !StringUtils2.isEmpty(user.profileImgUUID)) {
            // Placeholder and error both use the default image, so a failed load falls back to it.
            picasso.load(UserRepo.profileImageUrl(userRepo.getCompanyUrl(), user.profileImgUUID))
                    .placeholder(R.drawable.default_user_profile_img).error(R.drawable.default_user_profile_img).into(profileImage)
        } else {
            profileImage.setImageResource(R.drawable.default_user_profile_img)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val list_item = getItem(position)

        var view = convertView
        if (view == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = vi.inflate(layoutId, null)
        }

        val listItem = view!!.findViewById<TextView>(R.id.selectorListItemText)
        listItem.text = list_item

        val listItemImage = view.findViewById<View>(R.id.selectorListItemImage)
        if (selectedPosition != null && (position == selectedPosition)) {
            listItemImage.visibility = View.VISIBLE
        } else {
            listItemImage.visibility = View.INVISIBLE
        }

        // users is indexed by the same position as the strings, so both lists need matching order
        // and at least as many users as rows.
        bindProfileImage(view, users[position])
        return view
    }
}
