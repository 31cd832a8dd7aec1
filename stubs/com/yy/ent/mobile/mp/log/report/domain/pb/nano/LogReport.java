// Stand-in for the log-report server's messages: plain holders of the fields that are read.
package com.yy.ent.mobile.mp.log.report.domain.pb.nano;

public final class LogReport {

    public static final class Result {
        public int code;

        @Override
        public String toString() {
            return "Result{code=" + code + "}";
        }
    }

    public static final class StartUpQueryResp {
        public Result result;
        public String logDesc = "";

        @Override
        public String toString() {
            return "StartUpQueryResp{result=" + result + ", logDesc=" + logDesc + "}";
        }
    }

    public static final class NoticeAnchorResp {
        public Result result;

        @Override
        public String toString() {
            return "NoticeAnchorResp{result=" + result + "}";
        }
    }

    public static final class ReportCallBackResp {
        public Result result;

        @Override
        public String toString() {
            return "ReportCallBackResp{result=" + result + "}";
        }
    }
}
