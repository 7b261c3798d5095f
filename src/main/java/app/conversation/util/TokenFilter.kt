/*
 * Chooses which of the user's tokens can serve a given provider. selectTokens first scans all
 * tokens to set a flag, then tests each one with isSyncable. A token must be active outbound and
 * match the provider externally or internally. Facebook, Google+ and Lithium providers add
 * page-token, flag or instance checks.
 */
package app.conversation.util

import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.mobile.Token

object TokenFilter {
    /**
     * External tokens are identified by networkKey, all others by their provider name.
     */
    fun networkKeyOf(token: Token): String {
        return if (token.provider.equals(
                ProviderType.EXTERNAL.getName(),
                ignoreCase = true
            )
        ) token.networkKey else token.provider
    }

    /**
     * Returns the tokens, keyed by their ids, that can be used to create SINGLE provider syncs.
     * The method loops over the token repo and filters tokens that are capable of syncing with
     * the given source.
     *
     * @return a map of token ids to tokens
     */
    fun selectTokens(
        tokenRepo: TokenRepo,
        provider: Provider
    ): Map<Long, Token> {
        val selections: MutableMap<Long, Token> = HashMap()
        val tokens = tokenRepo.getUserTokens()

        // Parsed as external match OR (internal match AND accessType "access"); one such token
        // sets the flag, which only the Google+ check below reads.
        var enableLithiumSync = false
        for (token in tokens) {
            if (matchesExternal(token, provider)
                || matchesInternal(
                    token,
                    provider
                ) && token.accessType == "access"
            ) {
                enableLithiumSync = true
                break
            }
        }
        for (token in tokens) {
            if (isSyncable(tokenRepo, token, provider, enableLithiumSync)) {
                // Keyed by token id, so a later token with a repeated id replaces the earlier one.
                selections[token.id] = token
            }
        }
        return selections
    }

    @Suppress("DEPRECATION")
    private fun isSyncable(
        tokenRepo: TokenRepo,
        token: Token,
        provider: Provider,
        enableLithiumSync: Boolean
    ): Boolean {
        // we either match external or internal
        if (!matchesExternal(token, provider) && !matchesInternal(
                token, provider
            )
        ) return false
        // Facebook and Google+ tokens also need a stored page access token for their externalId;
        // Google+ additionally needs the flag from selectTokens.
        if (provider.getProviderType() === ProviderType.FACEBOOK
            && !tokenRepo.hasFacebookPageAccessToken(token.externalId)
        ) {
            return false
        }
        if (provider.getProviderType() === ProviderType.GOOGLEPLUS
            && (!tokenRepo.hasGooglePlusPageAccessToken(token.externalId)
                    || !enableLithiumSync)
        ) {
            return false
        }

        return if (
            provider.getProviderType() === ProviderType.LITHIUM
        ) {
            // Only the provider instance is lowercased, so an externalId containing capitals never
            // matches.
            provider.getProviderInstance().lowercase() == token.externalId
        } else true
    }

    /**
     * The provider comparison ignores case, but networkKey must equal providerInstance exactly.
     */
    private fun matchesExternal(token: Token, entity: Provider): Boolean {
        return token.provider.equals(
            ProviderType.EXTERNAL.getName(),
            ignoreCase = true
        ) && (token.networkKey != null) && (token.networkKey == entity.providerInstance
                && isActiveOutbound(token))
    }

    /**
     * The token's provider must equal the provider type's name case-sensitively, though the
     * external test ignores case.
     */
    private fun matchesInternal(token: Token, entity: Provider): Boolean {
        return !token.provider.equals(
            ProviderType.EXTERNAL.getName(),
            ignoreCase = true
        ) && (token.provider == entity.getProviderType().getName())
                && isActiveOutbound(token)
    }

    /**
     * Both matchers require the token to be outbound and valid.
     */
    private fun isActiveOutbound(token: Token): Boolean {
        return token.outbound && token.isValid
    }
}
