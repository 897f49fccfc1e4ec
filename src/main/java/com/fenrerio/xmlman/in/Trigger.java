package com.fenrerio.xmlman.in;

/**
 * INTERNAL<br>
 * Something run when a TargetPath matches the start or the end of an element.
 */
public interface Trigger {
  /**
   * Run when the start of an element matches; the EndPoint overload runs when its end matches.
   */
  public void execute(TargetPath aTargetPath, StartPoint aStartPoint, DocContext aDocContext, boolean aRealTime);
  public void execute(TargetPath aTargetPath, EndPoint aEndPoint, DocContext aDocContext, boolean aRealTime);
  public void setTargetPath(TargetPath aTargetPath);
  public TargetPath getTargetPath();
}
