/*
 * Runs JAAS logins against UsernameAndPasswordLoginModule as the only, required module from an
 * inline configuration, and checks which principals the subject holds. A local lambda handler
 * fills callbacks by position; the remote test exports Answers as an RMI object and calls it
 * through its stub via RemoteCallbackHandlerAdapter. A successful login adds a principal named
 * after the user and logout removes it; failed logins add none.
 */
package com.prirovia.commons.jaas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;

import org.junit.jupiter.api.Test;

class LoginTest {

    /**
     * Returns the same single entry for any application name, with no options.
     */
    private static final Configuration CONFIGURATION = new Configuration() {
        @Override
        public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
            return new AppConfigurationEntry[] {new AppConfigurationEntry(UsernameAndPasswordLoginModule.class.getName(),
                    LoginModuleControlFlag.REQUIRED, Map.of())};
        }
    };

    /**
     * The caller's part: answers the name and password callbacks, and refuses any other.
     */
    static class Answers extends AbstractRemoteCallbackHandler {
        private static final long serialVersionUID = 1L;
        private final String name;
        private final String password;

        /**
         * Declares RemoteException because the superclass constructor can throw it; the test
         * unexports this object after use.
         */
        Answers(String name, String password) throws RemoteException {
            this.name = name;
            this.password = password;
        }

        @Override
        public Callback[] handle(Callback[] callbacks) throws UnsupportedCallbackException {
            for (Callback callback : callbacks) {
                if (callback instanceof NameCallback) {
                    ((NameCallback) callback).setName(name);
                } else if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword(password.toCharArray());
                } else {
                    // The remote test relies on this refusal reaching the caller.
                    throw new UnsupportedCallbackException(callback);
                }
            }
            return callbacks;
        }
    }

    private static Set<UsernameAndPasswordPrincipal> login(CallbackHandler handler) throws Exception {
        Subject subject = new Subject();
        LoginContext context = new LoginContext("demo", subject, handler, CONFIGURATION);
        context.login();
        // Copied before logout, since logout empties the subject's principals.
        Set<UsernameAndPasswordPrincipal> result = Set.copyOf(subject.getPrincipals(UsernameAndPasswordPrincipal.class));
        context.logout();
        assertTrue(subject.getPrincipals().isEmpty());
        return result;
    }

    private static CallbackHandler local(String name, String password) {
        // Assumes the name callback comes first and the password second; any other order fails
        // with a ClassCastException.
        return callbacks -> {
            ((NameCallback) callbacks[0]).setName(name);
            ((PasswordCallback) callbacks[1]).setPassword(password.toCharArray());
        };
    }

    @Test
    void rightCredentialsAddThePrincipalUntilLogout() throws Exception {
        assertEquals(Set.of(new UsernameAndPasswordPrincipal("demo_user")), login(local("demo_user", "PASSWORD_PLACEHOLDER")));
    }

    @Test
    void wrongCredentialsFailAndAddNoPrincipal() {
        Subject subject = new Subject();
        // A wrong password and an unknown user both fail, and the shared subject stays empty.
        assertThrows(FailedLoginException.class,
                () -> new LoginContext("demo", subject, local("demo_user", "wrong"), CONFIGURATION).login());
        assertThrows(FailedLoginException.class,
                () -> new LoginContext("demo", subject, local("someone", "PASSWORD_PLACEHOLDER"), CONFIGURATION).login());
        assertTrue(subject.getPrincipals().isEmpty());
    }

    @Test
    void remoteHandlerAnswersThroughItsStub() throws Exception {
        Answers answers = new Answers("demo_user", "PASSWORD_PLACEHOLDER");
        try {
            // The stub makes calls go through RMI rather than straight to the object.
            RemoteCallbackHandlerAdapter adapter = new RemoteCallbackHandlerAdapter((RemoteCallbackHandler) RemoteObject.toStub(answers));
            assertEquals(Set.of(new UsernameAndPasswordPrincipal("demo_user")), login(adapter));
            // Answers refuses the text callback, and the exception comes back through the adapter.
            assertThrows(UnsupportedCallbackException.class,
                    () -> adapter.handle(new Callback[] {new TextOutputCallback(TextOutputCallback.INFORMATION, "hi")}));
        } finally {
            // Forced unexport in finally releases the object from the RMI runtime even if an
            // assertion fails.
            UnicastRemoteObject.unexportObject(answers, true);
        }
    }
}
