/*
 * Decides whether a response may carry an agent signature; both public checks require a signature
 * in UserRepo for the network key that TokenFilter.networkKeyOf derives from the token.
 */
package app.util

import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.Token

import app.conversation.util.TokenFilter

class SignatureChecks {
  companion object {
    private fun hasAgentSignature(userRepo: UserRepo, token: Token): Boolean {
      return userRepo.getAgentSignature(TokenFilter.networkKeyOf(token)) != null
    }

    fun isSignatureEnabled(userRepo: UserRepo, responseMetaInfo: ConversationResponder): Boolean {
      val token = responseMetaInfo.getCurrentToken()
      // The checks short-circuit in order, so a responder without signature support or a null
      // token returns false before UserRepo is queried.
      return responseMetaInfo.hasSignatureSupport() && token != null
          && hasAgentSignature(userRepo, token)
    }

    /**
     * Unlike isSignatureEnabled, this checks the token's own signatures flag.
     */
    fun isSignedBy(userRepo: UserRepo, token: Token?): Boolean {
      // A null token or disabled signatures returns false without any lookup.
      return token != null && token.isSignaturesEnabled() && hasAgentSignature(userRepo, token)
    }
  }
}
