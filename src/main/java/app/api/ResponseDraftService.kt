package app.api

/**
 * The service of ResponseDraftRepo, whose drafts live in memory only: it declares no calls (the
 * server's drafts go through ConversationApi).
 */
interface ResponseDraftService
