/*
 * A FirebaseException subtype that carries only a message.
 */
package app.net;

public class NetworkException extends com.google.firebase.FirebaseException {
  public NetworkException(String message) {
    super(message);
  }
}
