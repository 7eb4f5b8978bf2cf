/*
 * Static holder for one public String array, null until assigned.
 */
package app.util2;

public class Strings {
    public static String[] names;
}
