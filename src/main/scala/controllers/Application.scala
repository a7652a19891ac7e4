/*
 * Serves the pages and JSON calls for a signed-in user's derivations. Each action takes the user
 * from Authenticated or IsAuthenticated, looks up or makes the derivation's state through
 * GlobalState, and answers with a page, the tree's JSON or a redirect. Steps are chained as Try
 * values, and orFailure turns the first failure into a response carrying its message: 400 unless
 * the action names 404.
 */
package controllers

import java.nio.file.Files
import play.api.Logger
import play.api.libs.json.JsValue
import play.api.mvc._
import scala.util.{Try, Success, Failure}

import melrodex.GlobalState
import models.Derivations
import progsynth.synthesisnew.{Formula, SynthTree}

/**
 * The home page, the derivations of the signed-in user with their tactics, the gallery, download
 * and upload, the parse test pages and client logging.
 */
object Application extends Controller with Secured {

  /** The answer, or the failure's message with the given status (400 unless said otherwise). */
  private def orFailure(answer: Try[Result], failure: Status = BadRequest): Result =
    answer.recover { case e => failure(e.getMessage) }.get

  /**
   * Lets the steps of upload stop at the first missing part, with a message such as "Missing
   * file".
   */
  private def need[A](value: Option[A], what: String): Try[A] =
    value.map(Success(_)).getOrElse(Failure(new RuntimeException(s"Missing $what")))

  private def json(request: Request[AnyContent]): Try[JsValue] = need(request.body.asJson, "JSON body")

  def index2() = Authenticated { implicit request =>
    Ok(views.Pages.home(GlobalState.getDerivationsInMemory(request.user).sorted))
  }

  def newDerivation(derivName: String) = Authenticated { request =>
    orFailure(GlobalState.mkUserGlobalState(request.user, derivName).map(_ => Ok(derivName)))
  }

  def derivation(derivName: String) = Authenticated { implicit request =>
    // Unlike getState, this makes the derivation when it does not yet exist, so opening its page
    // starts it.
    orFailure(GlobalState.getElseMkGlobalState(request.user, derivName).map(_ => Ok(views.Pages.derivation(derivName))))
  }

  def getState(derivName: String) = Authenticated { request =>
    orFailure(GlobalState.getUsrGlobalState(request.user, derivName).map(s => Ok(s.synthTree.toJson)), NotFound)
  }

  /** Runs change on the derivation's tree: its new state's JSON, or 400 with a failure's message. */
  private def changeState(derivName: String)(change: (Request[AnyContent], SynthTree) => Try[SynthTree]) =
    // Shared by the three tree-changing actions. A body without the expected fields throws inside
    // map, which Try turns into a 400.
    Authenticated { request =>
      orFailure(GlobalState.getUsrGlobalState(request.user, derivName)
        .flatMap(s => change(request, s.synthTree)).map(t => Ok(t.toJson)))
    }

  def applyTactic(derivName: String) = changeState(derivName) { (request, tree) =>
    json(request).map(js => ((js \ "tactic").as[String], (js \ "args").as[List[String]]))
      .flatMap { case (tactic, args) => tree.applyTactic(tactic, args) }
  }

  def setCurNode(derivName: String) = changeState(derivName) { (request, tree) =>
    json(request).map(js => (js \ "node").as[Int]).flatMap(tree.setCurNode)
  }

  def resetTree(derivName: String) = changeState(derivName) { (_, tree) => Success(tree.reset()) }

  def galleryDerivations() = Authenticated { implicit request => Ok(views.Pages.gallery(Derivations.names)) }

  def loadGalleryDeriv(derivName: String) = Authenticated { request =>
    // The redirect uses the name GlobalState returns, which can differ from the one asked for:
    // loading allTrue twice gives allTrue and then allTrue_1 in the tests.
    orFailure(GlobalState.loadGalleryDeriv(request.user, derivName)
      .map(loaded => Redirect(routes.Application.derivation(loaded._1))), NotFound)
  }

  def downloadDerivation(derivName: String) = Authenticated { request =>
    // The file holds the same JSON as getState, which SynthTree.fromJson replays on upload.
    orFailure(GlobalState.getUsrGlobalState(request.user, derivName)
      .map(s => Ok(s.synthTree.toJson).withHeaders(CONTENT_DISPOSITION -> s"""attachment; filename="$derivName.json"""")), NotFound)
  }

  def uploadForm() = Authenticated { implicit request => Ok(views.Pages.uploadForm()) }

  def upload() = Authenticated { request =>
    // The derivation is made only after the file's JSON has been replayed, so a bad file leaves no
    // derivation behind.
    orFailure(for {
      form <- need(request.body.asMultipartFormData, "multipart form")
      name <- need(form.dataParts.get("derivName").flatMap(_.headOption), "derivName")
      file <- need(form.file("file"), "file")
      tree <- SynthTree.fromJson(new String(Files.readAllBytes(file.ref.file.toPath), "UTF-8"))
      state <- GlobalState.mkUserGlobalState(request.user, name)
    } yield {
      state.setState(tree)
      Redirect(routes.Application.derivation(name))
    })
  }

  def parseTest() = IsAuthenticated { _ => implicit request => Ok(views.Pages.parseTest("", "")) }

  def parseTestSubmit() = IsAuthenticated { _ => implicit request =>
    val formula = request.body.asFormUrlEncoded.flatMap(_.get("formula")).flatMap(_.headOption).getOrElse("")
    // The result is the fully parenthesised formula or the parser's message; an empty formula
    // fails to parse and shows that message.
    Ok(views.Pages.parseTest(formula, Formula.parse(formula).map(Formula.show).recover { case e => e.getMessage }.get))
  }

  def logClientMsg() = IsAuthenticated { email => request =>
    Logger.info(s"$email: ${request.body.asText.getOrElse("")}")
    Ok
  }
}
