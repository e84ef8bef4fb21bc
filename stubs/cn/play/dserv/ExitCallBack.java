// Stand-in for the exit callback of the carrier's service SDK, which no registry here serves.
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}
