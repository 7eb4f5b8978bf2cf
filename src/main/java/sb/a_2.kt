package sb

/**
 * First super-interface of sb.d_2 (obfuscated name). No member of it is used in the tree.
 */
interface a_2<out R>
