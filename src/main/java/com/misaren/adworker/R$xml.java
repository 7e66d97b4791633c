/*
 * Holds integer identifiers for two XML resources used in lookups.
 */
package com.misaren.adworker;

public final class R$xml {
  public static final int gdt_file_path = 2132017154;
  
  public static final int tt_file_paths = 2132017163;
  
  private R$xml() {}
}
