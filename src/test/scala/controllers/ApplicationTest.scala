/*
 * Drives the Application actions through their reverse routes inside a running FakeApplication,
 * one per test. The tests cover derivation creation and listing, tactics and branching, gallery
 * copies, download and upload, and the parse test page. JSON answers are read back to check tree
 * shape and obligation status.
 */
package controllers

import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.libs.json.{JsValue, Json}
import play.api.test.FakeApplication
import play.api.test.Helpers._
import scala.concurrent.{Await, Future}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.duration._

import Web.{request, run}

class ApplicationTest {

  private val A = routes.Application

  private def applyTactic(name: String, tactic: String, args: String*) =
    run(request(A.applyTactic(name)).withJsonBody(Json.obj("tactic" -> tactic, "args" -> args)))

  private def state(name: String, email: String = "user1@company.example"): JsValue =
    contentAsJson(run(request(A.getState(name), email)))

  @Test def homeListsNewDerivationsAndRefusesBadNames(): Unit = running(FakeApplication()) {
    assertEquals(OK, status(run(request(A.newDerivation("home1")))))
    assertTrue(contentAsString(run(request(A.index2))).contains("home1"))
    for (name <- List("home1", "bad name!"))
      assertEquals(name, BAD_REQUEST, status(run(request(A.newDerivation(name)))))
    assertTrue(contentAsString(run(request(A.derivation("page1")))).contains("jsRoutes.controllers.Application"))
    // Sends 400 concurrent claims over 100 names, four per name, since i / 4 repeats each value
    // four times; exactly one claim per name may succeed.
    val claims = for (i <- 0 until 400) yield Future(status(run(request(A.newDerivation("race" + i / 4)))))
    assertEquals(100, Await.result(Future.sequence(claims), 30.seconds).count(_ == OK))
  }

  @Test def tacticsBranchAndReset(): Unit = running(FakeApplication()) {
    run(request(A.newDerivation("div1")))
    applyTactic("div1", "init", "N: int, D: int, q: int, r: int", "N >= 0 && D > 0", "q * D + r == N && 0 <= r && r < D")
    applyTactic("div1", "loop", "q * D + r == N && 0 <= r", "r >= D")
    applyTactic("div1", "assign", "q, r", "0, N")
    val done = applyTactic("div1", "assign", "q, r", "q + 1, r - D")
    // The \\ operator collects the status of every obligation in the tree: one from the loop and
    // one from each assign, all expected proved.
    assertEquals(List.fill(3)("proved"), (contentAsJson(done) \\ "status").map(_.as[String]))
    assertEquals(BAD_REQUEST, status(applyTactic("div1", "split", "q")))

    assertEquals(OK, status(run(request(A.setCurNode("div1")).withJsonBody(Json.obj("node" -> 1)))))
    // This makes node 4 a second child of node 1, so the parents read -1, 0, 1, 2, 1.
    applyTactic("div1", "assign", "q, r", "1, N")
    assertEquals(List(-1, 0, 1, 2, 1), (state("div1") \\ "parent").map(_.as[Int]))
    assertEquals(BAD_REQUEST, status(run(request(A.setCurNode("div1")).withJsonBody(Json.obj("node" -> 9)))))
    // After reset only the root, id 0, is left.
    assertEquals(List(0), (contentAsJson(run(request(A.resetTree("div1")))) \\ "id").map(_.as[Int]))
    assertEquals(NOT_FOUND, status(run(request(A.getState("none")))))
  }

  @Test def galleryLoadsCopies(): Unit = running(FakeApplication()) {
    val page = contentAsString(run(request(A.galleryDerivations)))
    assertTrue(List("intSqrt", "intDiv", "allTrue").forall(page.contains))
    val loads = List.fill(2)(redirectLocation(run(request(A.loadGalleryDeriv("allTrue"), "user3@company.example"))))
    // The same user loading allTrue twice gets a second copy under a suffixed name.
    assertEquals(List(Some(A.derivation("allTrue").url), Some(A.derivation("allTrue_1").url)), loads)
    assertEquals(NOT_FOUND, status(run(request(A.loadGalleryDeriv("nope")))))
  }

  private def upload(name: String, file: String) = {
    // Builds the multipart body by hand with boundary B; the Writeable below sends it with that
    // content type.
    val part = (field: String, extra: String, value: String) =>
      s"""--B\r\nContent-Disposition: form-data; name="$field"$extra\r\n\r\n$value\r\n"""
    val body = part("derivName", "", name) + part("file", "; filename=\"d.json\"\r\nContent-Type: application/json", file) + "--B--\r\n"
    run(request(A.upload, "user2@company.example").withBody(body))(Writeable(_.getBytes("UTF-8"), Some("multipart/form-data; boundary=B")))
  }

  @Test def downloadThenUpload(): Unit = running(FakeApplication()) {
    assertTrue(contentAsString(run(request(A.uploadForm))).contains("name=\"file\""))
    run(request(A.loadGalleryDeriv("intSqrt"), "user2@company.example"))
    val file = contentAsString(run(request(A.downloadDerivation("intSqrt"), "user2@company.example")))
    assertEquals(Some(A.derivation("up1").url), redirectLocation(upload("up1", file)))
    // Uploading the downloaded file replays every node, so the new state's JSON matches the file.
    assertEquals(Json.parse(file), state("up1", "user2@company.example"))
    // A file whose nodes are not a list fails to replay, and no derivation named up2 is left.
    assertEquals(BAD_REQUEST, status(upload("up2", "{\"nodes\": 3}")))
    assertEquals(NOT_FOUND, status(run(request(A.getState("up2"), "user2@company.example"))))
  }

  @Test def parseTestAndClientLog(): Unit = running(FakeApplication()) {
    def parsed(formula: String) =
      contentAsString(run(request(A.parseTestSubmit).withFormUrlEncodedBody("formula" -> formula)))
    assertTrue(contentAsString(run(request(A.parseTest))).contains("name=\"formula\""))
    // The result is fully parenthesised, showing that * binds tighter than +.
    assertTrue(parsed("a + b * c").contains("<pre>(a + (b * c))</pre>"))
    // Parsing an empty formula fails at column 1.
    assertTrue(parsed("").contains("column 1"))
    assertEquals(OK, status(run(request(A.logClientMsg).withTextBody("client error"))))
  }
}
