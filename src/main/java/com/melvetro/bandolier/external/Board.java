/*
 * Describes a board by id, scope, titles, link, node id and discussion style, together with its
 * ancestors in two forms. The ancestors field is a list of numeric ids bound to JSON, while
 * boardAncestors holds BoardAncestor objects. Values arrive through Jackson or the chained
 * with-methods, each returning this.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class Board {

    @JsonProperty("id") private String id;
    @JsonProperty("idScope") private String idScope;
    @JsonProperty("ancestors") private List<Long> ancestors;
    @JsonProperty("boardTitle") private String boardTitle;
    @JsonProperty("boardShortTitle") private String boardShortTitle;
    @JsonProperty("boardHref") private String boardHref;
    @JsonProperty("boardNodeId") private Long boardNodeId;
    @JsonProperty("discussionStyle") private String discussionStyle;

    private List<BoardAncestor> boardAncestors;

    public List<Long> getAncestors() {
        return ancestors;
    }

    public List<BoardAncestor> getBoardAncestors() {
        return boardAncestors;
    }

    public String getBoardHref() {
        return boardHref;
    }

    public Long getBoardNodeId() {
        return boardNodeId;
    }

    public String getBoardShortTitle() {
        return boardShortTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public String getDiscussionStyle() {
        return discussionStyle;
    }

    public String getId() {
        return id;
    }

    public String getIdScope() {
        return idScope;
    }

    @Override public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Stores the list as passed, null included, with no copy and no check against boardAncestors.
     */
    public Board withAncestors( List<Long> ancestors ) {
        this.ancestors = ancestors;
        return this;
    }

    public Board withBoardAncestors( List<BoardAncestor> boardAncestors ) {
        this.boardAncestors = boardAncestors;
        return this;
    }

    public Board withBoardHref( String boardHref ) {
        this.boardHref = boardHref;
        return this;
    }

    public Board withBoardNodeId( Long boardNodeId ) {
        this.boardNodeId = boardNodeId;
        return this;
    }

    public Board withBoardShortTitle( String boardShortTitle ) {
        this.boardShortTitle = boardShortTitle;
        return this;
    }

    public Board withDiscussionStyle( String discussionStyle ) {
        this.discussionStyle = discussionStyle;
        return this;
    }

    public Board withId( String id ) {
        this.id = id;
        return this;
    }

    public Board withIdScope( String idScope ) {
        this.idScope = idScope;
        return this;
    }

    /**
     * Sets boardTitle only; boardShortTitle has its own setter and is never derived from this
     * value.
     */
    public Board withTitle( String boardTitle ) {
        this.boardTitle = boardTitle;
        return this;
    }
}
