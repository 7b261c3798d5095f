package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.token.Token;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Store list of all the available {@link Token} along with the default choice.
 *
 */
@Getter
@Setter
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public class ResponseTokenInfo {

  private List<Token> availableTokens;
  /**
   * Nothing here ties this id to an entry in availableTokens. Either field is null when absent.
   */
  private Long defaultTokenId;
}
