package com.ads.sdk;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public class WifiArpChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outcome of one check. The type says which check produced it and the code is that check's
     * status: 0 normal, -1 no data, 2 detected; the trace check also uses -3 and -4.
     */
    public static class CheckResult {
        public static final int TYPE_ARP_FILE = 0;
        public static final int TYPE_ARP_TRACE = 1;
        public int type = 0;
        public int code = 0;

        private CheckResult() {
        }
    }

    // 以下机型的检测结果视为正常
    private final static String[] excludedModels = {"SM-J530F"};

    private final Context context;

    public WifiArpChecker(Context context) {
        this.context = context;
    }

    /**
     * Runs both checks in the background and reports one top code. It goes to the callback, to
     * resultTaskCompletionSource (an Exception if nonzero, null if zero) and to
     * SecurityCheckResult.arpResult.
     */
    public void performCheck(final TaskCompletionSource resultTaskCompletionSource, final InitCallback callback) {
        // When the patch proxy supports this call, the method body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{resultTaskCompletionSource, callback}, this, changeQuickRedirect, false, 32921, new Class[]{TaskCompletionSource.class, InitCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<List<Task<CheckResult>>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<Task<CheckResult>> call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33292, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                return buildTasks();
            }

            // The order of the returned list is the order whenAllResult reports results in.
            // handleResults finds entries by type, not by position, so the order can change
            // safely.
            public List<Task<CheckResult>> buildTasks() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33291, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                List<Task<CheckResult>> ret = new ArrayList<>();

                //网管硬编码
                Task<CheckResult> task = checkGatewayEntry();
                ret.add(task);

                //arpfile追踪arp表欺骗
                task = checkSpoofing();
                ret.add(task);
                return ret;
            }
        }).onSuccessTask(new Continuation<List<Task<CheckResult>>, Task<List<CheckResult>>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Task<List<CheckResult>> then(Task<List<Task<CheckResult>>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33339, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return (Task) proxyResult.result;
                }
                return waitForAll(task);
            }

            public Task<List<CheckResult>> waitForAll(Task<List<Task<CheckResult>>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33338, new Class[]{Task.class}, Task.class);
                if (proxyResult.isSupported) {
                    return (Task) proxyResult.result;
                }
                // Waits for every check task and collects their results. This only happens if
                // building the task list succeeded.
                return Task.whenAllResult(task.getResult());
            }
        }).continueWith(new Continuation<List<CheckResult>, Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void then(Task<List<CheckResult>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33152, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                return handleResults(task);
            }

            // Runs on success or failure of the earlier steps, because it is attached with
            // continueWith.
            public Void handleResults(Task<List<CheckResult>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 33151, new Class[]{Task.class}, Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                // Only the ARP file check decides the top code. The trace result is used for
                // statistics only.
                Integer arpFileResultCode = null;
                List<CheckResult> results = task.getResult();
                for (CheckResult result : results) {
                    if (result.type == CheckResult.TYPE_ARP_FILE) {
                        arpFileResultCode = result.code;
                        break;
                    }
                }
                // If no ARP file result is present, the top code defaults to 0.
                if (arpFileResultCode == null) arpFileResultCode = 0;
                int topCode = arpFileResultCode;

                HashSet temp = new HashSet();
                Collections.addAll(temp, excludedModels);
                if (Build.MODEL != null && temp.contains(Build.MODEL)) {
                    topCode = 0;
                }
                if (null != callback) {
                    // Codes other than -1 and 2 reach the callback as 0. For example, the raw code
                    // still decides whether an Exception is passed on.
                    if (-1 == topCode) {
                        callback.onError(-1);
                    } else if (2 == topCode) {
                        callback.onError(2);
                    }else {
                        callback.onError(0);
                    }
                }
                SecurityCheckResult.arpResult = topCode;
                // This tests topCode, not the mapped callback value. Any nonzero code, including
                // ones mapped to 0 above, produces an Exception.
                if (0 != topCode) {
                    resultTaskCompletionSource.trySetError(new Exception());
                } else {
                    resultTaskCompletionSource.trySetResult((Object) null);
                }

                //搜集统计数据
                if (results != null) {
                    CheckResult arpFile = null;
                    CheckResult arpTrace = null;
                    for (CheckResult result : results) {
                        if (result.type == CheckResult.TYPE_ARP_FILE) {
                            arpFile = result;
                        } else if (result.type == CheckResult.TYPE_ARP_TRACE) {
                            arpTrace = result;
                        }
                    }
                    // A statistics event is sent only when both results exist, so a missing check
                    // suppresses the whole event.
                    if (arpFile != null && arpTrace != null) {
                        Bundle data = new Bundle();
                        data.putInt("arp_file_check_result_l", arpFile.code);
                        data.putInt("arp_trace_check_result_l", arpTrace.code);
                        StatsReporter.reportEvent(67295605, data);
                    }
                }
                return null;
            }
        });
    }

    //网管硬编码
    private Task<CheckResult> checkGatewayEntry() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32922, new Class[0], Task.class);
        if (proxyResult.isSupported) {
            return (Task) proxyResult.result;
        }
        final TaskCompletionSource source = new TaskCompletionSource();
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33264, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                return runCheck();
            }

            public Void runCheck() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33263, new Class[0], Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                CheckResult result = new CheckResult();
                result.type = CheckResult.TYPE_ARP_TRACE;
                result.code = 0;
                String gatewayIp = WifiArpChecker.getGatewayIp(context);
                // Without a gateway IP there is nothing to look for in the trace, so the check
                // stops early with -1.
                if (WifiStringUtils.isEmpty(gatewayIp)) {
                    result.code = -1;
                    source.trySetResult(result);
                    return null;
                }

                int code = 0;
                try {
                    //获得trace结果，并处理
                    List<String> gatewayEntry;
                    gatewayEntry = Traceroute.traceroute(context, 3);
                    if (gatewayEntry.size() <= 0) {
                        code = -1;
                        result.code = -1;
                        source.trySetResult(result);
                        return null;
                    }
                    int i = 0;
                    // If no hop contains the gateway IP, i ends equal to the list size. So with a
                    // one-entry list and no match, i is 1 and the code is 0.
                    for (i = 0; i < gatewayEntry.size(); i++) {
                        String content = gatewayEntry.get(i);
                        if (!WifiStringUtils.isEmpty(content) && content.contains(gatewayIp)) {
                            break;
                        }
                    }
                    if (i == 0 || i == 1) {// 网关在前两跳内，即没有硬编码
                        code = 0;
                    } else {
                        code = 2;//检测到硬编码
                    }
                } catch (UnsupportedArchException e) {
                    code = -3;
                } catch (TraceToolUnavailableException e) {
                    code = -4;
                } catch (Exception e) {
                }
                result.code = code;
                source.trySetResult(result);
                return null;
            }
        });
        return source.getTask();
    }

    //arp欺骗校验
    private Task<CheckResult> checkSpoofing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32923, new Class[0], Task.class);
        if (proxyResult.isSupported) {
            return (Task) proxyResult.result;
        }
        final TaskCompletionSource source = new TaskCompletionSource();
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33085, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                return runCheck();
            }

            public Void runCheck() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33084, new Class[0], Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                ArpTableReader arpReader = new ArpTableReader();
                int ret = arpReader.checkArpSpoofing(AppContext.getAppContext());
                CheckResult result = new CheckResult();
                result.type = CheckResult.TYPE_ARP_FILE;
                result.code = ret;
                source.trySetResult(result);
                return null;
            }
        });
        return source.getTask();
    }

    /**
     * Returns null when there is no WifiManager, no DHCP info, or a gateway of 0. Otherwise it
     * returns the gateway as dotted text.
     */
    public static String getGatewayIp(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32924, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (null == wifi) {
            return null;
        }

        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (null != dhcp && 0 != dhcp.gateway) {
            return Formatter.formatIpAddress(dhcp.gateway);
        }
        return null;
    }
}
