/*
 * Stand-in for the outside CodeSharingSafe annotation, which no registry serves: it only carries
 * the reason a class or static field is safe to share.
 */
package oracle.javatools.mt.annotation;

/**
 * Marks a class or static field as safe to share, for the reason given.
 */
public @interface CodeSharingSafe
{
  /**
   * The reason, such as "StaticField".
   */
  String value();
}
