package controllers

import play.api.http.Writeable
import play.api.mvc.{Call, Request}
import play.api.test.FakeRequest
import play.api.test.Helpers.{await, defaultAwaitTimeout, route}

/** Requests of a signed-in user of PersistentStorage's StorageMock, run to the end through the router. */
object Web {
  def request(call: Call, email: String = "user1@company.example") =
    FakeRequest(call.method, call.url).withSession("email" -> email)

  def run[T: Writeable](request: Request[T]) = {
    val result = route(request).get
    await(result)
    result
  }
}
