/*
 * Callback contract a screen uses to set its toolbar's image for a contact and channel, its title
 * and subtitle, or to hide the subtitle and picture.
 */
package com.lannodex.core.ui.uilistener;

import com.lannodex.commons.people.channel.Channel;
import com.lannodex.commons.people.contact.Contact;

public interface CustomToolbarListener {
    void setToolbarImage(Contact contact, Channel channel);

    void setToolbarTitle(String title);

    void setToolbarSubtitle(String lastSeenAt);

    void hideSubtitleAndProfilePic();
}
