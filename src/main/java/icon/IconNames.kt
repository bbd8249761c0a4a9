package icon

/**
 * Icon names of the account-analysis rows. These are placeholder values: each string is its
 * own member name.
 */
object IconNames {
    fun firstIconName(): String = "firstIconName"
    fun secondIconName(): String = "secondIconName"
    fun thirdIconName(): String = "thirdIconName"
    fun fourthIconName(): String = "fourthIconName"
    fun fifthIconName(): String = "fifthIconName"
    fun sixthIconName(): String = "sixthIconName"
    fun seventhIconName(): String = "seventhIconName"
    fun eighthIconName(): String = "eighthIconName"
}
