/*
 * Uploads one log file to the log-track endpoint as a send-log runnable. sendLog calls uploadFile,
 * which reads the whole file into memory, hashes the body, builds headers, and posts to a URL
 * flagged as completed when the file matches the last requested date. The file is then deleted or
 * kept depending on the result. Requested dates are parsed once into millisecond timestamp
 * strings, and file names without their ".copy" suffix are compared against them and sent as the
 * file date. Every failure is logged and turned into an unsuccessful result rather than thrown.
 */
package com.networkbench.agent.impl.plugin.logtrack;

import com.networkbench.agent.impl.harvest.InitUrlConnection;
import com.networkbench.agent.impl.harvest.request.UrlProvider;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.HashUtil;
import com.networkbench.agent.impl.util.TextUtil;
import com.networkbench.agent.impl.util.crypto.SmDigest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LogFileUploader extends SendLogRunnable {

    private static final String logTag = "NBSAgent.LogTrackSendLogRunnable";
    private static final String copySuffix = ".copy";
    /**
     * Supplies the base upload URL, to which buildUploadUrl appends the completed flag.
     */
    private UrlProvider urlParams;
    private InitUrlConnection connection;
    private String taskId;
    private String secretKey;
    /**
     * Millisecond timestamps as strings, kept in the order given; only the last entry is consulted
     * to decide the completed flag.
     */
    private List<String> fileDates;

    public LogFileUploader(UrlProvider params, String jsonUrl, String dsToken, String appKey, String _taskId, String _secretKey, String[] _fileDates) {
        urlParams = params;
        connection = new InitUrlConnection(jsonUrl, dsToken, appKey);
        // A null task id or key becomes an empty string, so the header map never holds null.
        taskId = (_taskId == null ? "" : _taskId);
        // The key is upper-cased once here, so buildHeaders sends it upper-cased in both modes.
        secretKey = (_secretKey == null ? "" : _secretKey).toUpperCase();
        fileDates = new ArrayList<>();
        addFileDates(_fileDates);
        AgentLog.log(logTag, "taskId is:"+_taskId);
    }

    /**
     * Returns true only when the file was read, posted and answered with a non-empty body. Any
     * exception, including a missing file, yields false, and both streams are still closed.
     */
    private boolean uploadFile(File fileName) {
        FileInputStream fin = null;
        ByteArrayOutputStream baos = null;
        boolean isSuccess = false;
        try {
            fin = new FileInputStream(fileName);
            baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[2048];
            int count;
            while ((count = fin.read(bytes)) != -1) {
                baos.write(bytes, 0, count);
            }
            baos.flush();
            byte[] content = baos.toByteArray();
            if (content == null) {
                content = new byte[0];
            }
            // An empty file keeps an empty Abstract header. Otherwise the digest is the
            // upper-cased SM hex digest in SM mode, or HashUtil's digest.
            String bodyAbstract = "";
            if (content.length != 0) {
                // 计算请求体摘要
                if (AgentContext.getInstance().smEncrypt) {
                    bodyAbstract = AgentUtils.toHexString(SmDigest.digest(content)).toUpperCase();
                } else {
                    bodyAbstract = HashUtil.digest(content);
                    AgentLog.log(logTag, "not sm bodyAbstract:"+bodyAbstract);
                }
            }
            byte[] response = doPost(buildUploadUrl(fileName.getName()), content, buildHeaders(fileName.getName(), bodyAbstract));
            isSuccess = isSuccessResponse(response);
        } catch (FileNotFoundException e) {
            AgentLog.log(logTag, "doSendFileByAction error", e);
        } catch (Throwable e) {
            AgentLog.log(logTag, "doSendFileByAction error", e);
        } finally {
            closeQuietly(fin);
            closeQuietly(baos);
        }
        return isSuccess;
    }

    /**
     * Parses each yyyy-MM-dd string to midnight in the default time zone and stores its epoch
     * milliseconds. A malformed entry or a null array stops parsing there, keeping the dates
     * already added before it.
     */
    public void addFileDates(String[] _fileDates) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (String logDate : _fileDates) {
                String timestampString = Long.toString(sdf.parse(logDate).getTime());
                AgentLog.log(logTag, "add file " + timestampString);
                fileDates.add(timestampString);
            }
        } catch (Throwable e) {
            AgentLog.log(logTag, "parse date error", e);
        }
    }

    @Override
    public void sendLog(File logFileName) {
        boolean isSendOK = uploadFile(logFileName);
        AgentLog.log(logTag, "upload log file result is：" + isSendOK + ", logFileName:" + logFileName.getName());
        finish();
        if (logFileName.getName().contains(copySuffix)) {
            //去掉copy后缀
            if (isSendOK) {
                AgentUtils.onFileUploaded(logFileName.length(), getRealSrcPath(logFileName));
            }
            logFileName.delete();
        } else {
            if (isSendOK) {
                logFileName.delete();
            }
        }
    }

    /**
     * Rebuilds the original file path by keeping the parent directory and dropping the copy suffix
     * from the name.
     */
    private String getRealSrcPath(File logFile) {
        final String realPath = logFile.getParent() + File.separator + stripCopySuffix(logFile.getName());
        AgentLog.log(logTag, "real src path is:" + realPath);
        return realPath;
    }

    private HashMap<String, String> buildHeaders(String fileName, String bodyAbstract) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Task-Id", this.taskId);
        if (AgentContext.getInstance().smEncrypt) {
            // sm 加密
            headers.put("SymmetryKey", this.secretKey.toUpperCase());
            AgentLog.log(logTag, "sm encrypt key is set");
        } else {
            headers.put("SecretKey", this.secretKey);
            AgentLog.log(logTag, "log secretKey not encrypt");
        }
        headers.put("Abstract", bodyAbstract);
        //header 中带时间戳
        headers.put("X-File-Date", stripCopySuffix(fileName));
        return headers;
    }

    /**
     * Returns the name unchanged when it lacks the suffix, otherwise the first piece split off at
     * the suffix.
     */
    public String stripCopySuffix(String fileName) {
        if (fileName.contains(copySuffix)) {
            String[] split = fileName.split(copySuffix);
            if (split != null && split.length > 0) {
                fileName = split[0];
            }
        }
        return fileName;
    }

    private String buildUploadUrl(String fileName) {
        String formatLogFile = stripCopySuffix(fileName);
        if (formatLogFile == null) {
            AgentLog.warn(logTag, "error formatLogFile is null");
            return "";
        }
        // Example: with fileDates ["1000", "2000"], a file named "2000.copy" gives completed=1 and
        // "1000.copy" gives completed=0; an empty date list always gives 0.
        boolean completed = fileDates.size() > 0 && fileDates.get(fileDates.size() - 1).equals(formatLogFile);
        return MessageFormat.format("{0}&completed={1}", urlParams.getUrl(), completed ? 1 : 0);
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable tr) {
                AgentLog.log(logTag, "closeStream failed", tr);
            }
        }
    }

    /**
     * Returns the response body, or null when connecting, writing or reading fails. For an HTTP
     * error status getInputStream throws, so error responses also come back as null.
     */
    private byte[] doPost(String url, byte[] body, Map<String,String> headers) {
        AgentLog.log(logTag, "log upload url is:" + url);
        OutputStream fos = null;
        InputStream is = null;
        byte[] response = null;
        ByteArrayOutputStream baos = null;
        HttpURLConnection conn = null;
        int len = 0;
        byte[] buffer = new byte[2048];
        try {
            conn = connection.configureConnectionForLogTrack(url);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            fos = conn.getOutputStream();
            fos.write(body);
            fos.flush();
            // Reading the status code makes the request complete before the body stream is opened.
            conn.getResponseCode();
            baos = new ByteArrayOutputStream();
            is = conn.getInputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            response = baos.toByteArray();

        } catch (ProtocolException e) {
            AgentLog.log(logTag, "doPostRequest error", e);
        } catch (MalformedURLException e) {
            AgentLog.log(logTag, "doPostRequest error", e);
        } catch (Throwable e) {
            AgentLog.log(logTag, "doPostRequest error", e);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            closeQuietly(baos);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return response;
    }

    /**
     * Treats any non-empty body as success without inspecting its content or the status code; a
     * null or empty response means failure.
     */
    private boolean isSuccessResponse(byte[] response) throws JSONException {
        if (response != null) {
            String responseData = new String(response);
            AgentLog.log(logTag, "response data is:"+responseData);
            if (!TextUtil.isEmpty(responseData)) {
                return true;
            }
        }
        return false;
    }
}
