package info.welnorio.kids.quiz;

/**
 * Held by MainPage as a field; the quiz uses none of its members.
 */
public class clsUtility
{
}
