package melrodex

import scala.util.{Try,Success,Failure}

import models.{Derivations, User}

import scala.collection.mutable.{Map => MMap}

/**
  * GlobalState contains a mapping from a (user,derivName) pair to a UserGlobalState object.
  *
  * This object provides methods to get the UserGlobalState for a specific user and derivName,
  * or to create a new one if it does not yet exist.
  */
object GlobalState {

   // Requests run concurrently, so the map is read and written only while holding GlobalState's lock.
   val userStateMap:MMap[(User, String), UserGlobalState] = MMap()

   private def checkForValidPath(path:String):Try[String] ={
     //allow the following characters for a derivName: [A-Za-z0-9._-]+
     // it should not be of length 0  and should be shorter than 255 characters
     val FilePathR = "[A-Za-z0-9._\\-]+".r
     path match {
       // matches() requires the whole name to fit the class, and '+' rejects the empty string.
       // Names of up to 254 characters pass.
       case path if FilePathR.pattern.matcher(path).matches() && path.length <= 254 => Success(path)
       case _ => Failure(new RuntimeException("Derivation name not valid.\r\n" +
                                                "    \t            \\n " +
                                                "Should match [A-Za-z0-9._-]+ and should be shorter than 254 characters."))
     }
   }

   private def alreadyExists(user:User, derivName:String):Boolean = {
     userStateMap.exists(el => el._1 == (user, derivName))
   }

   private def isFresh(user:User, derivName:String):Boolean = ! (alreadyExists(user, derivName))

   def test_init(): MMap[(User, String), UserGlobalState] = {
     /** sets up some users and some UserGlobalStates with each a derivation assigned to it*/

     /* the users in the below test data */
     val user1 = new User("user1@mail.example","User One", "secret1")
     val user2 = new User("user2@mail.example","User Two", "secret2")
     val user3 = new User("user3@mail.example","User Three", "secret3")

     /* below we pick some different derivations from Derivations */
     val ug1_1 = new UserGlobalState(user1)
     ug1_1.setState(Derivations.intSqrt())
     val ug1_2 = new UserGlobalState(user1)
     ug1_2.setState(Derivations.intDiv())

     val ug2_1 = new UserGlobalState(user2)
     ug2_1.setState(Derivations.allTrue())
     val ug2_2 = new UserGlobalState(user2)
     ug2_2.setState(Derivations.intDiv())

     userStateMap += (user1, "intSqrt") -> ug1_1
     userStateMap += (user1, "intDiv")  -> ug1_2
     userStateMap += (user2, "allTrue") -> ug2_1
     userStateMap += (user2, "intDiv")  -> ug2_2
   }
   // This runs once, when the object is first used, so the map starts with these four entries.
   test_init()

   def getDerivationsInMemory(user:User):List[String] = synchronized {
     println(userStateMap.toString())
     // Map key order is unspecified, so the list order is too.
     val r = userStateMap.keys.filter(el => el._1 == user).map(el => el._2).toList
     println("Derivations: " + r.toString())
     r
   }

   def mkUserGlobalState(user:User, derivName:String):Try[UserGlobalState] = synchronized {
     /** create a new UserGlobalState and bind it to the (user, derivName) key.
       *  If there is already an object referenced with this key, make no new object
       *  Also checks whether the derivName conforms to the allowed pathnames. If not,
       *  also return a Failure
       * */

     val t = checkForValidPath(derivName)
         .filter( x => isFresh(user, x)).map {_ =>
           // This runs only if the name is valid and the key is free, because a failing filter
           // turns Success into Failure.
           val ugs = new UserGlobalState(user)
           userStateMap += (user, derivName) -> ugs
           ugs
         }
      t match {
        case Success(v) => Success(v)
        // An invalid name and an existing key collapse into the same Failure, and the original
        // cause is dropped.
        case Failure(_) => Failure(new RuntimeException("derivName not valid or already exists"))
      }
   }

   def getUsrGlobalState(user:User, derivName:String):Try[UserGlobalState] = synchronized {
     /**
       * Get the UserGlobalState based on the user and derivName
       * Should be successfull if the derivation exists
       * */

     userStateMap.get((user, derivName)) match
     {
       case Some(ugs) => Success(ugs)
       case _ => Failure(new RuntimeException("State does not exist"))
     }
   }
   def getElseMkGlobalState(user:User, derivName:String):Try[UserGlobalState] = synchronized {
     /**
       * Try to get the UserGlobalState based on the user and derivName
       * If this fails, make a new one in the userStateMap
       * Only returns a Failure if the derivName is not valid
       * */
     for {
       _ <- (checkForValidPath(derivName))
     } yield userStateMap.getOrElse( (user, derivName),  {
         val ugs = new UserGlobalState(user)
         userStateMap += (user, derivName) -> ugs
         ugs
       })

   }

   def loadGalleryDeriv(user:User, derivName:String):Try[(String, UserGlobalState)] = {
     /** returns a tuple with the name of the newly created userstate and the UserGlobalState */

     /** We can load the same derivation multiple times, therefore we
       * might need to change its name to something unqiue
       *
       * This is a helper function
       *    If a name is already an enumeration, like test_1 or test_23,
       *    then we try to increment this enumeration, while it exists.
       *    If it is not an enumerated thing already, we add _1
       * **/

     def getNextName(derivName:String) = {
        // The greedy (.*) makes only the last _digits group count, so "a_2_3" becomes "a_2_4",
        // "test_9" becomes "test_10", and "test" becomes "test_1". Scala regex patterns must match
        // the whole name.
        val DerivRE = """^(.*)_(\d+)""".r
        derivName match {
          // toInt throws NumberFormatException when the digit run exceeds the Int range.
          case DerivRE(prefix, suffix) => prefix + "_" + ((suffix.toInt) + 1).toString
          case _  => derivName + "_1"
        }
     }

     // TODO: beware for crashing if the name.... names get to large :)
     def getNewDerivName(derivName:String, user:User):String = {
        var nextName = derivName
        // Each step yields a name not yet tried, and the map is finite, so the loop ends at the
        // first free key.
        while (alreadyExists(user, nextName)) {
          nextName = getNextName(nextName)
        }

       nextName
     }

     // if the derivation name to load does not exist in the Gallery, return.
     // If it does, create a new 'instance' of that derivation by instantiating a new
     //   UserGlobalState, but with that synthesis tree
     // If the globalstate with that name as key already exists, then see getNewDerivName

     for {synthTree <- (Derivations.getDerivation(derivName))
     } yield synchronized {
       // A Failure from getDerivation passes through unchanged, and no entry is added.
       val ugs = new UserGlobalState(user)
       ugs.setState(synthTree)

       val newDerivName = getNewDerivName(derivName, user)

       userStateMap += (user, newDerivName ) -> ugs

       (newDerivName, ugs)
     }
   }

}
