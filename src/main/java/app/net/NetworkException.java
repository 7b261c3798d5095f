package app.net;

/**
 * Carries only a message, because no cause is passed to the superclass.
 */
public class NetworkException extends wh.c_2 {
  public NetworkException(String message) {
    super(message);
  }
}
