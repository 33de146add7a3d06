/*
 * An empty class with no members and no behaviour.
 */
package com.github.norritra.dmcguishop.komendy;

public class K_Tabowanie {

}
