/*
 * Checks that the router matches every reverse route and that startup reads the prover command
 * from the configuration.
 */
import org.junit.Assert._
import org.junit.Test
import play.api.mvc.EssentialAction
import play.api.test.{FakeApplication, FakeRequest}
import play.api.test.Helpers._

import controllers.routes
import progsynth.synthesisnew.Prover

class RoutesTest {

  @Test def startServesTheSignInPage(): Unit =
    running(FakeApplication(additionalConfiguration = Map("prover.command" -> "z3 -in -T:20"))) {
      val page = route(FakeRequest(GET, "/login")).get
      assertEquals(OK, status(page))
      assertTrue(contentAsString(page).contains("name=\"password\""))
      // The configured command must reach Prover, replacing its default.
      assertEquals("z3 -in -T:20", Prover.command)
    }

  @Test def routerMatchesEveryReverseRoute(): Unit = {
    val (a, u, n) = (routes.Application, routes.Authentication, "x.y")
    val calls = List(a.index2, a.uploadForm, a.upload, a.parseTest, a.parseTestSubmit, a.logClientMsg,
      a.galleryDerivations, a.getState(n), a.resetTree(n), a.newDerivation(n), a.loadGalleryDeriv(n),
      a.derivation(n), a.applyTactic(n), a.downloadDerivation(n), a.setCurNode(n), u.login, u.authenticate, u.logout)
    for (call <- calls) assertTrue(call.toString, Routes.routes.isDefinedAt(FakeRequest(call.method, call.url)))
    // Paths are case-sensitive: only "parsetest" is routed.
    assertFalse(Routes.routes.isDefinedAt(FakeRequest(GET, "/parseTest")))
    // The reverse route encodes the space, and URI.getPath decodes it back.
    assertEquals("/derivation/a b", new java.net.URI(a.derivation("a b").url).getPath)
  }

  @Test def refRouteRunsItsAction(): Unit = running(FakeApplication()) {
    // The ref router's handler is the action itself, so it can be called directly.
    val handler = routes.ref.Authentication.login().handler.asInstanceOf[EssentialAction]
    assertEquals(OK, status(call(handler, FakeRequest(GET, "/login"))))
  }
}
