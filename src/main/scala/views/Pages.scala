/*
 * Builds each HTML page as a string inside one shared frame, escaping inserted values through esc
 * and taking URLs from the reverse routers. The home and derivation pages embed a JavaScript
 * router holding just the routes their scripts call. Those scripts use fetch to send changes and
 * redraw from the returned JSON.
 */
package views

import play.api.data.Form
import play.api.i18n.{Lang, Messages}
import play.api.mvc.RequestHeader
import play.core.Router.JavascriptReverseRoute
import play.twirl.api.{Html, HtmlFormat}

import controllers.routes

/**
 * The pages, written as plain Scala: every value is escaped. Scripts call the server with fetch
 * through the jsRoutes router.
 */
object Pages {

  private def esc(text: String): String = HtmlFormat.escape(text).body

  private def link(url: String, text: String) = s"<a href='${esc(url)}'>${esc(text)}</a>"

  /**
   * Each action is a small form that posts, since sign-out and gallery loads are routed for POST
   * only.
   */
  private def button(url: String, text: String) = s"<form method='post' action='${esc(url)}'><button>${esc(text)}</button></form>"

  /**
   * Defines the global jsRoutes in the page, holding only the routes passed in.
   */
  private def jsRouter(jsRoutes: JavascriptReverseRoute*)(implicit request: RequestHeader) =
    play.api.Routes.javascriptRouter("jsRoutes", None)(jsRoutes: _*).body

  /**
   * The title is escaped here but the body is inserted as given, so callers escape their own
   * values.
   */
  private def page(title: String, body: String): Html = Html(s"""<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>${esc(title)}</title>
<style>.node { border: 1px solid #ccc; margin: 4px; cursor: pointer } .current { border: 2px solid #06c } .error { color: #c00 }</style>
</head><body><h1>${esc(title)}</h1>
$body
</body></html>""")

  /**
   * Errors show their key and the English message. The email is refilled from the form; the
   * password never is.
   */
  def login(form: Form[(String, String)]): Html = page("Sign in", s"""
${form.errors.map(e => s"<p class='error'>${esc(e.key + " " + Messages(e.message)(Lang("en")))}</p>").mkString}
<form method="post" action="${esc(routes.Authentication.authenticate.url)}">
<p><label>Email <input name="email" value="${esc(form("email").value.getOrElse(""))}"></label></p>
<p><label>Password <input type="password" name="password"></label></p>
<button>Sign in</button>
</form>""")

  /**
   * The script posts newDerivation and moves to the new page only on success; otherwise it shows
   * the server's message, such as a 400's text.
   */
  def home(names: List[String])(implicit request: RequestHeader): Html = page("Derivations", s"""
<ul>${names.map(n => "<li>" + link(routes.Application.derivation(n).url, n) + "</li>").mkString}</ul>
<form id="new"><input name="derivName" placeholder="New derivation"> <button>Start</button></form>
<p id="error" class="error"></p>
<p>${link(routes.Application.galleryDerivations.url, "Gallery")} ${link(routes.Application.uploadForm.url, "Upload")}
${link(routes.Application.parseTest.url, "Parse test")}</p>
${button(routes.Authentication.logout.url, "Sign out")}
<script>${jsRouter(routes.javascript.Application.newDerivation, routes.javascript.Application.derivation)}
var R = jsRoutes.controllers.Application;
document.getElementById('new').onsubmit = function (ev) {
  ev.preventDefault();
  var name = ev.target.derivName.value, r = R.newDerivation(name);
  fetch(r.url, {method: r.method, credentials: 'same-origin'}).then(function (res) {
    if (res.ok) location.href = R.derivation(name).url;
    else res.text().then(function (t) { document.getElementById('error').textContent = t; });
  });
};
</script>""")

  /**
   * The name enters the script as a JSON string literal through JsString. call sends the body as
   * JSON, redraws from the returned state on success, and on failure shows the text and sends it
   * on to logClientMsg. Inside this interpolated string "\\n" becomes "\n", a newline in the
   * script. init sends three arguments and the other tactics two, matching their arity in
   * SynthTree. The page starts by fetching the state, and clicking a node makes it current.
   */
  def derivation(derivName: String)(implicit request: RequestHeader): Html = page("Derivation " + derivName, s"""
<div id="nodes"></div>
<p id="error" class="error"></p>
<form id="tactic"><select name="tactic"><option>init</option><option>assign</option><option>loop</option></select>
<input name="a1" size="40"> <input name="a2" size="40"> <input name="a3" size="40"> <button>Apply</button></form>
<p><button id="reset">Reset</button> ${link(routes.Application.downloadDerivation(derivName).url, "Download")}
${link(routes.Application.index2.url, "Home")}</p>
<script>${jsRouter(routes.javascript.Application.getState, routes.javascript.Application.applyTactic,
    routes.javascript.Application.setCurNode, routes.javascript.Application.resetTree, routes.javascript.Application.logClientMsg)}
var R = jsRoutes.controllers.Application, name = ${play.api.libs.json.JsString(derivName)};
function send(r, type, body) {
  return fetch(r.url, {method: r.method, credentials: 'same-origin', headers: body ? {'Content-Type': type} : {}, body: body});
}
function call(r, body) {
  send(r, 'application/json', body && JSON.stringify(body)).then(function (res) {
    res.text().then(function (t) {
      if (res.ok) { document.getElementById('error').textContent = ''; draw(JSON.parse(t)); }
      else { document.getElementById('error').textContent = t; send(R.logClientMsg(), 'text/plain', t); }
    });
  });
}
function draw(state) {
  var out = document.getElementById('nodes');
  out.innerHTML = '';
  state.nodes.forEach(function (n) {
    var pre = document.createElement('pre');
    pre.className = n.id === state.curNode ? 'node current' : 'node';
    pre.textContent = (n.id === state.curNode ? '* ' : '') + '#' + n.id + ' (parent ' + n.parent + ') ' + n.tactic +
      ' ' + JSON.stringify(n.args) + '\\n' + n.program +
      n.obligations.map(function (o) { return '\\n' + o.status + ': ' + o.formula; }).join('');
    pre.onclick = function () { call(R.setCurNode(name), {node: n.id}); };
    out.appendChild(pre);
  });
}
document.getElementById('tactic').onsubmit = function (ev) {
  ev.preventDefault();
  var f = ev.target, args = [f.a1.value, f.a2.value, f.a3.value];
  call(R.applyTactic(name), {tactic: f.tactic.value, args: args.slice(0, f.tactic.value === 'init' ? 3 : 2)});
};
document.getElementById('reset').onclick = function () { call(R.resetTree(name)); };
call(R.getState(name));
</script>""")

  def gallery(names: List[String]): Html =
    // Each gallery name gets its own POST button to loadGalleryDeriv.
    page("Gallery", names.map(n => button(routes.Application.loadGalleryDeriv(n).url, "Load " + n)).mkString("\n"))

  /**
   * The form is sent multipart, with the derivName and file parts that upload requires.
   */
  def uploadForm(): Html = page("Upload a derivation", s"""
<form method="post" enctype="multipart/form-data" action="${esc(routes.Application.upload.url)}">
<p><label>Name <input name="derivName"></label> <input type="file" name="file"> <button>Upload</button></p>
</form>""")

  /**
   * Both the submitted formula and the result are escaped.
   */
  def parseTest(formula: String, result: String): Html = page("Parse test", s"""
<form method="post" action="${esc(routes.Application.parseTestSubmit.url)}">
<textarea name="formula" rows="4" cols="80">${esc(formula)}</textarea> <button>Parse</button>
</form>
<pre>${esc(result)}</pre>""")
}
