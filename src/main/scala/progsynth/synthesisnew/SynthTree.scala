package progsynth.synthesisnew

import play.api.libs.json._
import scala.util.{Try, Success, Failure}

import Formula.show

/** A program: a hole, an assignment or a loop, each with a plain text form. */
sealed trait Prog {
  def lines: List[String] = this match {
    case Hole(pre, post) => List(s"{${show(pre)}} ?? {${show(post)}}")
    case Assign(vars, exprs) => List(vars.mkString(", ") + " := " + exprs.map(show).mkString(", "))
    case Loop(init, inv, guard, body) =>
      init.lines ++ List(s"while ${show(guard)} invariant {${show(inv)}}") ++ body.lines.map("  " + _)
  }
}
/** {pre} ?? {post}: the part of the program still to be derived. */
case class Hole(pre: Expr, post: Expr) extends Prog
case class Assign(vars: List[String], exprs: List[Expr]) extends Prog
case class Loop(init: Prog, invariant: Expr, guard: Expr, body: Prog) extends Prog

/** A proof obligation with the prover's status. */
case class Obligation(formula: Expr, status: String)

/** One step of a derivation: the tactic and arguments that made it from its parent (-1 for the root). */
case class Node(id: Int, parent: Int, tactic: String, args: List[String], declarations: List[(String, String)],
                program: Prog, obligations: List[Obligation])

/**
 * The nodes of one derivation and its current node. Each tactic fills the first hole of the current
 * node's program in a new child node, which becomes current.
 */
class SynthTree {
  private var nodes = Vector[Node]()
  private var curNode = -1

  private def fail(msg: String): Nothing = throw new RuntimeException(msg)

  private def parse[A](p: Formula.Parser[A], text: String, what: String): A =
    Formula.parseWith(p, text).recover { case e => fail(s"The $what does not parse: ${e.getMessage}") }.get

  private def firstHole(p: Prog): Option[Hole] = p match {
    case h: Hole => Some(h)
    case Loop(init, _, _, body) => firstHole(init) orElse firstHole(body)
    case _ => None
  }

  private def fillFirstHole(p: Prog, by: Prog): Option[Prog] = p match {
    case _: Hole => Some(by)
    case l: Loop => fillFirstHole(l.init, by).map(i => l.copy(init = i)) orElse fillFirstHole(l.body, by).map(b => l.copy(body = b))
    case _ => None
  }

  private val arity = Map("init" -> 3, "assign" -> 2, "loop" -> 2)

  /** Applies the tactic init, assign or loop with its text arguments. */
  def applyTactic(tactic: String, args: List[String]): Try[SynthTree] = Try {
    val n = arity.getOrElse(tactic, fail(s"Unknown tactic: $tactic"))
    if (args.length != n) fail(s"The tactic $tactic takes $n arguments")
    if (tactic == "init" && nodes.nonEmpty) fail("init only starts an empty derivation")
    if (tactic != "init" && nodes.isEmpty) fail("The derivation is empty: start it with init")
    val node = if (tactic == "init") {
      val decls = parse(Formula.declarations, args(0), "declarations")
      Node(0, -1, tactic, args, decls, Hole(parse(Formula.expr, args(1), "precondition"), parse(Formula.expr, args(2), "postcondition")), Nil)
    } else {
      val cur = nodes(curNode)
      val hole = firstHole(cur.program).getOrElse(fail("No hole left in the program"))
      val (filler, formulas) = if (tactic == "assign") {
        val vars = parse(Formula.variables, args(0), "variables")
        val exprs = parse(Formula.expressions, args(1), "expressions")
        if (vars.length != exprs.length) fail(s"${vars.length} variables but ${exprs.length} expressions")
        (Assign(vars, exprs), List(Binary("==>", hole.pre, Formula.subst(hole.post, vars.zip(exprs).toMap))))
      } else {
        val inv = parse(Formula.expr, args(0), "invariant")
        val guard = parse(Formula.expr, args(1), "guard")
        (Loop(Hole(hole.pre, inv), inv, guard, Hole(Binary("&&", inv, guard), inv)),
          List(Binary("==>", Binary("&&", inv, Unary("!", guard)), hole.post)))
      }
      Node(nodes.length, curNode, tactic, args, cur.declarations, fillFirstHole(cur.program, filler).get,
        formulas.map(f => Obligation(f, Prover.check(cur.declarations, f))))
    }
    nodes :+= node
    curNode = node.id
    this
  }

  /** Makes node id current, so that the next tactic branches from it. */
  def setCurNode(id: Int): Try[SynthTree] =
    if (nodes.indices.contains(id)) { curNode = id; Success(this) } else Failure(new RuntimeException(s"No node $id"))

  /** Drops every node but the root, which becomes current. */
  def reset(): SynthTree = {
    if (nodes.nonEmpty) { nodes = nodes.take(1); curNode = 0 }
    this
  }

  def toJson: JsValue = Json.obj("curNode" -> curNode, "nodes" -> nodes.map(n => Json.obj(
    "id" -> n.id, "parent" -> n.parent, "tactic" -> n.tactic, "args" -> n.args,
    "program" -> n.program.lines.mkString("\n"),
    "obligations" -> n.obligations.map(o => Json.obj("formula" -> show(o.formula), "status" -> o.status))
  )))
}

object SynthTree {

  /** Rebuilds a tree from toJson's text by replaying each node's tactic on its parent, in id order. */
  def fromJson(text: String): Try[SynthTree] = Try {
    val js = Json.parse(text)
    val tree = new SynthTree
    for (n <- (js \ "nodes").as[List[JsValue]].sortBy(n => (n \ "id").as[Int])) {
      val parent = (n \ "parent").as[Int]
      if (parent >= 0) tree.setCurNode(parent).get
      tree.applyTactic((n \ "tactic").as[String], (n \ "args").as[List[String]]).get
    }
    if (tree.nodes.nonEmpty) tree.setCurNode((js \ "curNode").as[Int]).get
    tree
  }
}
