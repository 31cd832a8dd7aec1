/*
 * Drives UnionReportRepository through RxBus. answer posts a start-up query reply with an optional
 * result code, expect waits until the repository's report info equals the expected pair, and
 * logged looks for an exact line under the repository's tag. The first test relies on the
 * registration made at app start; the second registers the repository itself first.
 */
package com.yy.mobile.feedback.repo;

import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport;
import com.yy.mobile.RxBus;
import com.yy.mobile.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogReportRepositoryTest {

    static void answer(Integer code, String logDesc) {
        LogReport.StartUpQueryResp rsp = new LogReport.StartUpQueryResp();
        // A null code leaves result unset; the second test expects that case to count as no
        // success.
        if (code != null) {
            rsp.result = new LogReport.Result();
            rsp.result.code = code;
        }
        rsp.logDesc = logDesc;
        RxBus.getDefault().post(rsp);
    }

    static void expect(boolean success, String logDesc) {
        // Compared with equals against a new ReportInfo, so both the success flag and the
        // description must match.
        TestUtil.waitFor(() -> new ReportInfo(success, logDesc).equals(UnionReportRepository.INSTANCE.getReportInfo()));
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("LogReportRepository").stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void repositoryRegisteredAtStartHearsTheLogReportServer() {
        // Code 1000 counts as success, while 999 and a missing result do not.
        answer(1000, "logs");
        expect(true, "logs");
        RxBus.getDefault().post(new LogReport.NoticeAnchorResp());
        RxBus.getDefault().post(new LogReport.ReportCallBackResp());
        TestUtil.waitFor(() -> logged("noticeAnchorReport rsp = NoticeAnchorResp{result=null}")
                && logged("reportCallback rsp = ReportCallBackResp{result=null}"));
    }

    @Test
    public void reportIsNoSuccessForAnotherCodeOrNoResult() {
        UnionReportRepository.INSTANCE.registerFeedBackBroadCast();
        answer(999, "a");
        expect(false, "a");
        answer(null, "b");
        expect(false, "b");
    }
}
