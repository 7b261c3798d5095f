/*
 * Pairs a token and a provider action immutably: both are set once in the constructor and read
 * through getters. Neither argument is checked, so either may be null.
 */
package model;

import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction;
import com.melvetro.socialweb.serialization.mobile.Token;

/**
 * One social action offered for one of the agent's tokens.
 */
public class TokenActionPair {
  private final Token token;
  private final ProviderAction action;

  public TokenActionPair(Token token, ProviderAction action) {
    this.token = token;
    this.action = action;
  }

  public Token getToken() {
    return token;
  }

  public ProviderAction getAction() {
    return action;
  }
}
