package progsynth.synthesisnew

import scala.io.Source
import scala.util.Try

/**
 * Checks proof obligations with the prover z3, run as an outside command.
 */
object Prover {

  /** The command line that runs z3 reading SMT-LIB from its standard input. */
  @volatile var command: String = "z3 -in -T:10"

  private val sorts = Map("int" -> "Int", "bool" -> "Bool", "int[]" -> "(Array Int Int)", "bool[]" -> "(Array Int Bool)")

  /**
   * "proved" when z3 finds the negated formula unsatisfiable, "refuted" when it finds it
   * satisfiable, "unknown" otherwise, also when z3 cannot be run.
   */
  def check(declarations: List[(String, String)], formula: Expr): String = {
    val script = declarations.map { case (n, t) => s"(declare-const $n ${sorts(t)})\n" }.mkString +
      s"(assert (not ${Formula.smt(formula)}))\n(check-sat)\n"
    val answer = Try {
      val z3 = new ProcessBuilder(command.trim.split("\\s+"): _*).redirectErrorStream(true).start()
      z3.getOutputStream.write(script.getBytes("UTF-8"))
      z3.getOutputStream.close()
      Source.fromInputStream(z3.getInputStream, "UTF-8").mkString.trim
    }
    answer.getOrElse("") match {
      case "unsat" => "proved"
      case "sat" => "refuted"
      case _ => "unknown"
    }
  }
}
