/*
 * Runs the library end to end on fixed sample data: a remote-call request is parsed from JSON,
 * answered with a response carrying a java.sql.Time, a time string is parsed back, and a requested
 * download name is cleaned and resolved inside a new temporary folder. A single Gson instance,
 * with the time adapter registered, is used for every JSON step.
 */
import com.company.product.direct.dto.ExtDirectApiRequest;
import com.company.product.direct.dto.ExtDirectApiResponse;
import com.company.product.direct.util.DownloadFilenameUtils;
import com.company.product.direct.util.serialization.TimeTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.nio.file.Files;
import java.sql.Time;

/**
 * Shows the library in use: reads an Ext Direct call, answers it with a time among the data,
 * reads a time back and resolves a requested download name inside a folder.
 */
public class ExtDirectExample {

    public static void main(String[] args) throws Exception {
        // Registering the adapter makes every Time value go through its pattern-based format, both
        // when written and when read.
        Gson gson = new GsonBuilder().registerTypeAdapter(Time.class, new TimeTypeAdapter()).create();

        String call = "{\"action\":\"Report\",\"method\":\"load\",\"tid\":\"7\",\"type\":\"rpc\","
                + "\"data\":[\"monthly\"],\"sid\":\"s1\",\"client\":\"web\"}";
        ExtDirectApiRequest request = gson.fromJson(call, ExtDirectApiRequest.class);
        System.out.println("request: " + request.getAction() + "." + request.getMethod()
                + " tid=" + request.getTid() + " data=" + request.getData());

        // The response takes its action, method and tid from the request, and setData returns the
        // same response so the calls can chain. No cause is set, so isSuccess is expected to be
        // true.
        ExtDirectApiResponse response = new ExtDirectApiResponse(request).setData(Time.valueOf("13:05:09"));
        System.out.println("reply: " + gson.toJson(response) + " success=" + response.isSuccess());

        // The input is in the 12-hour form with an AM/PM marker, which the adapter's tests expect
        // by default.
        System.out.println("time read back: " + gson.fromJson("\"07:30:00 AM\"", Time.class));

        // A bare name such as "report.pdf" comes back unchanged. Names containing a path or made
        // only of dots give null.
        String basename = DownloadFilenameUtils.sanitiseBasename("report.pdf");
        File folder = Files.createTempDirectory("downloads").toFile();
        System.out.println("download name: report.pdf -> " + basename
                + " -> " + DownloadFilenameUtils.resolveSafely(folder, basename));
        // File.delete returns false instead of throwing if the folder cannot be removed.
        folder.delete();
    }

}
