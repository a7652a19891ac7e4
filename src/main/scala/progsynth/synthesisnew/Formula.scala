package progsynth.synthesisnew

import scala.util.Try
import scala.util.parsing.combinator.JavaTokenParsers

/** An expression of the specification language. */
sealed trait Expr
case class IntLit(value: BigInt) extends Expr
case class BoolLit(value: Boolean) extends Expr
case class Var(name: String) extends Expr
/** An array read A[idx]. */
case class Select(array: Expr, idx: Expr) extends Expr
/** A prefix operator: "!" or "-". */
case class Unary(op: String, e: Expr) extends Expr
case class Binary(op: String, left: Expr, right: Expr) extends Expr
/** (forall v :: body) or (exists v :: body), over an integer variable v. */
case class Quant(quantifier: String, v: String, body: Expr) extends Expr

/**
 * Parses, prints and rewrites expressions. Operators, loosest first: ==> (to the right), ||, &&,
 * prefix !, one comparison, + -, * / %, unary -.
 */
object Formula extends JavaTokenParsers {

  private def binary(ops: Parser[String]) = ops ^^ { op => (l: Expr, r: Expr) => Binary(op, l, r) }
  private def keyword(word: String) = (word + "\\b").r

  def expr: Parser[Expr] = disjunction ~ opt("==>" ~> expr) ^^ {
    case l ~ Some(r) => Binary("==>", l, r)
    case l ~ None => l
  }
  def disjunction: Parser[Expr] = chainl1(conjunction, binary("||"))
  def conjunction: Parser[Expr] = chainl1(negation, binary("&&"))
  def negation: Parser[Expr] = "!" ~> negation ^^ (Unary("!", _)) | comparison
  def comparison: Parser[Expr] = sum ~ opt(("==" | "!=" | "<=" | ">=" | "<" | ">") ~ sum) ^^ {
    case l ~ Some(op ~ r) => Binary(op, l, r)
    case l ~ None => l
  }
  def sum: Parser[Expr] = chainl1(product, binary("+" | "-"))
  def product: Parser[Expr] = chainl1(minus, binary("*" | "/" | "%"))
  def minus: Parser[Expr] = "-" ~> minus ^^ (Unary("-", _)) | atom
  def atom: Parser[Expr] =
    "\\d+".r ^^ (n => IntLit(BigInt(n))) |
    keyword("true") ^^^ BoolLit(true) | keyword("false") ^^^ BoolLit(false) |
    ("(" ~> (keyword("forall") | keyword("exists"))) ~ ident ~ ("::" ~> expr <~ ")") ^^ {
      case q ~ v ~ body => Quant(q, v, body)
    } |
    ident ~ opt("[" ~> expr <~ "]") ^^ {
      case a ~ Some(i) => Select(Var(a), i)
      case a ~ None => Var(a)
    } |
    "(" ~> expr <~ ")"

  /** Declarations such as "N: int, A: bool[]", as (name, type) pairs. */
  def declarations: Parser[List[(String, String)]] =
    rep1sep(ident ~ (":" ~> ("int[]" | "bool[]" | "int" | "bool")) ^^ { case n ~ t => (n, t) }, ",")
  def variables: Parser[List[String]] = rep1sep(ident, ",")
  def expressions: Parser[List[Expr]] = rep1sep(expr, ",")

  /** Parses the whole text, or fails with the parser's message. */
  def parseWith[A](p: Parser[A], text: String): Try[A] = parseAll(p, text) match {
    case Success(a, _) => scala.util.Success(a)
    case NoSuccess(msg, next) => scala.util.Failure(new RuntimeException(s"$msg (column ${next.pos.column})"))
  }

  def parse(text: String): Try[Expr] = parseWith(expr, text)

  /** Writes e back with every compound subterm in parentheses. */
  def show(e: Expr): String = e match {
    case IntLit(n) => n.toString
    case BoolLit(b) => b.toString
    case Var(n) => n
    case Select(a, i) => s"${show(a)}[${show(i)}]"
    case Unary(op, x) => s"($op${show(x)})"
    case Binary(op, l, r) => s"(${show(l)} $op ${show(r)})"
    case Quant(q, v, body) => s"($q $v :: ${show(body)})"
  }

  /** Replaces the free variables named in m at once; a quantifier's own variable is kept. */
  def subst(e: Expr, m: Map[String, Expr]): Expr = e match {
    case Var(n) => m.getOrElse(n, e)
    case Select(a, i) => Select(subst(a, m), subst(i, m))
    case Unary(op, x) => Unary(op, subst(x, m))
    case Binary(op, l, r) => Binary(op, subst(l, m), subst(r, m))
    case Quant(q, v, body) => Quant(q, v, subst(body, m - v))
    case _ => e
  }

  private val smtOps =
    Map("==" -> "=", "!=" -> "distinct", "&&" -> "and", "||" -> "or", "==>" -> "=>", "/" -> "div", "%" -> "mod")

  /** The SMT-LIB term of e. */
  def smt(e: Expr): String = e match {
    case Select(a, i) => s"(select ${smt(a)} ${smt(i)})"
    case Unary("!", x) => s"(not ${smt(x)})"
    case Unary(op, x) => s"($op ${smt(x)})"
    case Binary(op, l, r) => s"(${smtOps.getOrElse(op, op)} ${smt(l)} ${smt(r)})"
    case Quant(q, v, body) => s"($q (($v Int)) ${smt(body)})"
    case _ => show(e)
  }
}
