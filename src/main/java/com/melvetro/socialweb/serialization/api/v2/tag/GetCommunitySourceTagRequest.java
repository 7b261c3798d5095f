/*
 * Mutable Jackson-mapped request that wraps a `GetSourceTagRequest` together with board context:
 * id, href, full and short titles, and the list of ancestor boards. Either Jackson fills it
 * through the no-arg constructor and setters, or code uses the six-argument constructor. `equals`
 * and `hashCode` cover all six fields. There is no `toString` override, so logging shows only the
 * default identity form.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.model.BoardAncestor;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCommunitySourceTagRequest {

    private List<BoardAncestor> boardAncestors;
    private String boardHref;
    private String boardId;
    private String boardShortTitle;
    private String boardTitle;
    private GetSourceTagRequest request;

    public GetCommunitySourceTagRequest() {}

    /**
     * Parameter order differs from the field order. Four String parameters sit next to each other
     * (id, href, title, short title), so swapping two compiles silently.
     */
    public GetCommunitySourceTagRequest(List<BoardAncestor> boardAncestors, GetSourceTagRequest request, String boardId, String boardHref, String boardTitle,
            String boardShortTitle) {
        this.boardAncestors = boardAncestors;
        this.request = request;
        this.boardId = boardId;
        this.boardHref = boardHref;
        this.boardTitle = boardTitle;
        this.boardShortTitle = boardShortTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetCommunitySourceTagRequest that = (GetCommunitySourceTagRequest) o;
        // `GetSourceTagRequest` defines no `equals`, so `request` matches only when both sides
        // hold the same instance (or both are null).
        return Objects.equals(boardAncestors, that.boardAncestors) &&
                Objects.equals(request, that.request) &&
                Objects.equals(boardId, that.boardId) &&
                Objects.equals(boardHref, that.boardHref) &&
                Objects.equals(boardTitle, that.boardTitle) &&
                Objects.equals(boardShortTitle, that.boardShortTitle);
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object and its hash.
     */
    public List<BoardAncestor> getBoardAncestors() {
        return boardAncestors;
    }

    public String getBoardHref() {
        return boardHref;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardShortTitle() {
        return boardShortTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public GetSourceTagRequest getRequest() {
        return request;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boardAncestors, request, boardId, boardHref, boardTitle, boardShortTitle);
    }

    public void setBoardAncestors(List<BoardAncestor> boardAncestors) {
        this.boardAncestors = boardAncestors;
    }

    public void setBoardHref(String boardHref) {
        this.boardHref = boardHref;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setBoardShortTitle(String boardShortTitle) {
        this.boardShortTitle = boardShortTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public void setRequest(GetSourceTagRequest request) {
        this.request = request;
    }

}
