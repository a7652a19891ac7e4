/*
 * JUnit tests that run form posts and plain requests through the router inside a fake application,
 * then check redirects, status codes and the session's "email" key.
 */
package controllers

import org.junit.Assert._
import org.junit.Test
import play.api.test.{FakeApplication, FakeRequest}
import play.api.test.Helpers._

import Web.run

class AuthenticationTest {

  private def signIn(email: String, password: String) = run(FakeRequest(POST, routes.Authentication.authenticate.url)
    .withFormUrlEncodedBody("email" -> email, "password" -> password))

  @Test def signInChecksThePassword(): Unit = running(FakeApplication()) {
    val ok = signIn("user2@company.example", "secret2")
    assertEquals(Some(routes.Application.index2.url), redirectLocation(ok))
    assertEquals(Some("user2@company.example"), session(ok).get("email"))
    // An existing user with the wrong password and an empty email are both refused with 400 and
    // leave no email in the session.
    for ((email, password) <- List(("user2@company.example", "secret1"), ("", "secret2"))) {
      val refused = signIn(email, password)
      assertEquals(BAD_REQUEST, status(refused))
      assertEquals(None, session(refused).get("email"))
    }
  }

  @Test def securedPagesNeedASessionAndLogoutEndsIt(): Unit = running(FakeApplication()) {
    // Without a session, each secured page redirects to the login page.
    for (call <- List(routes.Application.index2, routes.Application.parseTest))
      assertEquals(Some(routes.Authentication.login.url), redirectLocation(run(FakeRequest(call.method, call.url))))
    // Web.request adds a session for the default user, so logout starts signed in.
    val out = run(Web.request(routes.Authentication.logout))
    assertEquals(Some(routes.Authentication.login.url), redirectLocation(out))
    assertTrue(session(out).isEmpty)
  }
}
