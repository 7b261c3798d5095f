package app.conversation;

import com.melvetro.socialweb.conversation.queue.QueueFragment;
import com.melvetro.socialweb.repo.CaseDispositionRepo;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

public final class QueueFragmentInjector implements be.a_2<QueueFragment> {
  /**
   * Each method writes exactly one field. A method that is not called leaves its field as it was.
   */
  public static void injectBus(QueueFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepository(QueueFragment instance, ConversationRepo listRepo) {
    instance.listRepo = listRepo;
  }

  public static void injectConversationRepository(QueueFragment instance,
      CurrentConversationRepo currentConversationRepo) {
    instance.currentConversationRepo = currentConversationRepo;
  }

  /**
   * Stores the argument in caseDispositionRepo. The current-conversation repo is set separately by
   * injectConversationRepository.
   */
  public static void injectOutputRepository(QueueFragment instance,
      CaseDispositionRepo caseDispositionRepo) {
    instance.caseDispositionRepo = caseDispositionRepo;
  }

  public static void injectSessionManager(QueueFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserRepository(QueueFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
