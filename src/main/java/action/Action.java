package action;

/**
 * Base of the structured actions (bandolier structured Webview). It holds no state of its own.
 */
public class Action {
}
