/*
 * Wires six dependencies into a QueueFragment: an Otto Bus, a ConversationRepo, a
 * CurrentConversationRepo, a CaseDispositionRepo, a SessionManager and a UserRepo. Each has its
 * own Provider, held from construction. injectMembers draws one instance from each provider and
 * passes it to a static setter that writes the fragment's field directly. Setter names differ from
 * the fields they write: injectRepository sets listRepo, injectConversationRepository sets
 * currentConversationRepo and injectOutputRepository sets caseDispositionRepo.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.QueueFragment;
import com.melvetro.socialweb.repo.CaseDispositionRepo;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

public final class QueueFragmentInjector implements MembersInjector<QueueFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ConversationRepo> listRepoProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<CaseDispositionRepo> caseDispositionRepoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * The six providers have distinct generic types, so passing them in the wrong order fails to
   * compile instead of miswiring a field.
   */
  public QueueFragmentInjector(Provider<Bus> busProvider, Provider<ConversationRepo> listRepoProvider, Provider<CurrentConversationRepo> currentConversationRepoProvider, Provider<CaseDispositionRepo> caseDispositionRepoProvider, Provider<SessionManager> sessionManagerProvider, Provider<UserRepo> userRepoProvider) {
    this.busProvider = busProvider;
    this.listRepoProvider = listRepoProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.caseDispositionRepoProvider = caseDispositionRepoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public void injectMembers(QueueFragment instance) {
    // The six assignments are independent, so their order carries no meaning. If a provider's
    // get() throws, the fields after it stay unset by this call.
    injectBus(instance, busProvider.get());
    injectRepository(instance, listRepoProvider.get());
    injectConversationRepository(instance, currentConversationRepoProvider.get());
    injectOutputRepository(instance, caseDispositionRepoProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectUserRepository(instance, userRepoProvider.get());
  }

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
