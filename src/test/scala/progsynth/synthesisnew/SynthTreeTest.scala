/*
 * Tests formula parsing, printing and substitution, and SynthTree tactics, judged by the tree's
 * JSON. Each tactic case builds its own tree with init.
 */
package progsynth.synthesisnew

import org.junit.Assert._
import org.junit.Test

import models.Derivations

class SynthTreeTest {

  /**
   * Collects status fields at any depth of the JSON.
   */
  private def statuses(tree: SynthTree) = (tree.toJson \\ "status").map(_.as[String]).toList

  private def init(): SynthTree =
    new SynthTree().applyTactic("init", List("N: int, r: int", "N >= 0", "r * r <= N && N < (r + 1) * (r + 1)")).get

  @Test def precedenceRoundTripAndParseErrors(): Unit = {
    val e = Formula.parse("a ==> b ==> !c || d && e == f + g * -h % A[i] - 1").get
    // Shows ==> grouping to the right and binding loosest, and unary operators binding tightest.
    assertEquals("(a ==> (b ==> ((!c) || (d && (e == ((f + ((g * (-h)) % A[i])) - 1))))))", Formula.show(e))
    for (text <- List("a ==> b ==> !c || d && e == f + g * -h % A[i] - 1", "(forall i :: (exists j :: A[i] != false))"))
      // Parsing the printed form must give back an equal formula.
      assertEquals(Formula.parse(text).get, Formula.parse(Formula.show(Formula.parse(text).get)).get)
    for (text <- List("a +", "a b", "a < b < c", ""))
      assertTrue(text, Formula.parse(text).isFailure)
  }

  @Test def substitutionKeepsQuantifiedVariables(): Unit = {
    // The bound i is kept, while the free i and n are replaced.
    val e = Formula.subst(Formula.parse("i + (forall i :: i < n)").get, Map("i" -> Var("k"), "n" -> IntLit(3)))
    assertEquals("(k + (forall i :: (i < 3)))", Formula.show(e))
  }

  @Test def refutedObligationStillMakesTheNode(): Unit = {
    // r := N cannot be proved, yet the node is still added and becomes current.
    val tree = init().applyTactic("assign", List("r", "N")).get
    assertEquals(List("refuted"), statuses(tree))
    assertEquals(1, (tree.toJson \ "curNode").as[Int])
  }

  @Test def tacticFailures(): Unit = {
    val cases = List(
      (init(), "split", List("a")), (init(), "loop", List("r <= N")),
      (init(), "init", List("N: int", "true", "true")), (new SynthTree, "assign", List("r", "0")),
      (Derivations.intSqrt(), "assign", List("r", "0")), (init(), "assign", List("r, N", "0")))
    for ((tree, tactic, args) <- cases) {
      val before = tree.toJson
      assertTrue(tactic + args, tree.applyTactic(tactic, args).isFailure)
      // A failed tactic must leave the JSON unchanged.
      assertEquals(before, tree.toJson)
    }
    assertTrue(init().applyTactic("loop", List("r <= N", "r <")).failed.get.getMessage.contains("guard"))
    assertTrue(init().setCurNode(1).isFailure)
  }

  @Test def galleryIsProvedAndSurvivesDownloadAndUpload(): Unit = {
    for (name <- Derivations.names) {
      val tree = Derivations.getDerivation(name).get
      // Each gallery derivation has three statuses, all proved.
      assertEquals(name, List.fill(3)("proved"), statuses(tree))
      assertEquals(tree.toJson, SynthTree.fromJson(tree.toJson.toString).get.toJson)
    }
    assertTrue(Derivations.getDerivation("nope").isFailure)
  }
}
