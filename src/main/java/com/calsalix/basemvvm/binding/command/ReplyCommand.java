/*
 * Wraps a BindingAction with an optional Supplier guard. execute runs the action only when one is
 * set and the guard is absent or returns true.
 */
package com.calsalix.basemvvm.binding.command;

/**
 * View 绑定命令
 */
public class ReplyCommand<T> {

    public BindingAction execute;
    public Supplier<Boolean> canExecute;

    public ReplyCommand(BindingAction execute) {
        this.execute = execute;
    }


    public final boolean canExecuteNow()
    {
        return canExecute == null || canExecute.call();
    }


    public void execute(){
        if(this.execute != null && this.canExecuteNow()){
            this.execute.call();
        }
    }

}
