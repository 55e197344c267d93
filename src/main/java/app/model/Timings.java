/*
 * Holds six nullable Long values as public mutable fields, with no behavior.
 */
package app.model;

public final class Timings {
  public Long first;
  public Long second;
  public Long third;
  public Long fourth;
  public Long fifth;
  public Long sixth;
}
