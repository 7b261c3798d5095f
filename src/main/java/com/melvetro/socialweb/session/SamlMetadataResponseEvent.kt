/*
 * SAML metadata response event; adds nothing to CacheResponseEvent.
 */
package com.melvetro.socialweb.session

import com.melvetro.socialweb.mobile.common.CacheResponseEvent

class SamlMetadataResponseEvent : CacheResponseEvent()
