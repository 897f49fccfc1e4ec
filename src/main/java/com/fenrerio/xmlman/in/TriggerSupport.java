/*
 * Base class for triggers. Each public execute overload, one for start points and one for end
 * points, hands its arguments unchanged to the matching abstract executeImpl that subclasses
 * supply. The target path given to execute is separate from the one stored by setTargetPath, and
 * each subclass decides which one it uses.
 */
package com.fenrerio.xmlman.in;

public abstract class TriggerSupport implements Trigger {

  public void execute(TargetPath aTargetPath,
                      StartPoint aStartPoint,
                      DocContext aDocContext,
                      boolean aRealTime) {
    // Java picks the overload from the compile-time type of the second argument, so a StartPoint
    // reaches the StartPoint executeImpl and an EndPoint reaches the EndPoint one.
    executeImpl(aTargetPath, aStartPoint, aDocContext, aRealTime);
  }


  public void execute(TargetPath aTargetPath,
                      EndPoint aEndPoint,
                      DocContext aDocContext,
                      boolean aRealTime) {
    executeImpl(aTargetPath, aEndPoint, aDocContext, aRealTime);
  }


  public void setTargetPath(TargetPath aTargetPath) {
    iTargetPath = aTargetPath;
  }


  public TargetPath getTargetPath() {
    return iTargetPath;
  }


  protected abstract void executeImpl(TargetPath aTargetPath,
                                      StartPoint aStartPoint, 
                                      DocContext aDocContext,
                                      boolean aRealTime);

  protected abstract void executeImpl(TargetPath aTargetPath,
                                      EndPoint aEndPoint,
                                      DocContext aDocContext,
                                      boolean aRealTime);


  // Fields
  protected TargetPath iTargetPath;

}
