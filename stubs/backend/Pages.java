/*
 * Part of the stand-in for the app's backend (see BackendServer): the non-REST hosts.
 *  - files: GET /api/uploads/{images|videos|sounds|files}/<name> serves what was uploaded; a name
 *    the seed mentions but that was never uploaded is made up once (a PNG with the name, a silent
 *    WAV, a one-second MP4 of one grey frame, a one-page PDF or a text file), unless a file of that
 *    name is put in stubs/backend/files/.
 *  - social login (a sign-in service stand-in): GET /api/account/externalLogin?provider&redirectUrl&appId
 *    signs in (or signs up) the provider's account of that app and redirects to
 *    redirectUrl#access_token=..&refresh_token=.., which WebSocialLoginFragment reads.
 *  - web payment (billing stand-in): GET /api/pay/{purchase|booking}/{id} answers unpaid: it
 *    redirects to /api/b61ed4f9-e4aa-4350-9c69-68316e4cc2b9/fail, the sentinel WebPaymentFragment watches.
 *  - admin chat: POST /api/__admin/Chat/{conversationId} {"body":..} with header appId writes
 *    into a support conversation as the app's admin (out-of-process tests).
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Pages {

    static final String PAYMENT_SENTINEL = "b61ed4f9-e4aa-4350-9c69-68316e4cc2b9";

    private Pages() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // Files the seed names but that were never uploaded are generated on first request and
        // then cached in store.files, so they are served from then on. A real file host would have
        // no such file to serve.
        server.rawRoute("GET", "/api/uploads/(images|videos|sounds|files)/(.+)", r -> {
            String kind = r.m.group(1).toLowerCase(Locale.ROOT);
            String name = BackendServer.decode(r.m.group(2));
            String key = kind + "/" + name;
            synchronized (store) {
                if (!store.files.containsKey(key)) {
                    byte[] made = make(kind, name, store.seedNames.contains(name));
                    if (made != null) {
                        store.files.put(key, made);
                    }
                }
                byte[] bytes = store.files.get(key);
                if (bytes == null) {
                    throw new BackendServer.ApiError(404, "File not found");
                }
                String type = store.fileTypes.getOrDefault(key, contentType(name));
                return new BackendServer.Resp(200, type, bytes);
            }
        });
        server.route("GET", "account/externalLogin", BackendServer.Access.PUBLIC, r -> {
            String provider = r.q("provider") == null ? "Social" : r.q("provider");
            String redirect = r.q("redirectUrl");
            Integer appId = r.qInt("appId");
            Store.Tenant t = appId == null ? r.app : store.app(appId);
            store.checkRunning(t);
            if (redirect == null || redirect.isEmpty()) {
                throw BackendServer.ApiError.bad("AN_INTERNAL_SERVER_ERROR");
            }
            String email = provider.toLowerCase(Locale.ROOT) + ".user@" + provider.toLowerCase(Locale.ROOT) + ".example";
            Store.User user = store.userByEmail(t, email);
            if (user == null) {
                user = store.createUser(t, email, "", provider + " user");
            }
            JsonObject tokens = store.issueTokens(t, user);
            return BackendServer.Resp.redirect(redirect + "#access_token=" + tokens.get("access_token").getAsString()
                    + "&refresh_token=" + tokens.get("refresh_token").getAsString() + "&provider=" + BackendServer.encode(provider));
        });
        // No payment is taken and the purchase or booking id is never looked up. Every request
        // redirects to the sentinel's fail page with the id passed on, so the client always sees
        // an unpaid outcome.
        server.rawRoute("GET", "/api/pay/(purchase|booking)/(\\d+)", r -> BackendServer.Resp.redirect(
                r.origin() + "/api/" + PAYMENT_SENTINEL + "/fail?" + r.m.group(1) + "=" + r.m.group(2)));
        server.rawRoute("GET", "/api/" + PAYMENT_SENTINEL + "/(success|fail|cancel)", r -> BackendServer.Resp.html(
                "<html><body><p>Payment " + r.m.group(1) + ".</p></body></html>"));
        server.route("POST", "__admin/Chat/{conversationId}", BackendServer.Access.PUBLIC, r -> {
            return Api.adminMessage(server, r.app, r.group(1), r.jsonObject());
        });
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".3gp")) return "audio/3gpp";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** A file for a seed name: from stubs/backend/files/ if present, else a generated one. */
    private static byte[] make(String kind, String name, boolean inSeed) throws IOException {
        Path local = Paths.get("stubs/backend/files", name);
        if (Files.isRegularFile(local) && local.normalize().startsWith(Paths.get("stubs/backend/files"))) {
            return Files.readAllBytes(local);
        }
        if (!inSeed) {
            return null;
        }
        String n = name.toLowerCase(Locale.ROOT);
        if (kind.equals("images") || n.endsWith(".png") || n.endsWith(".jpg")) {
            return image(name, n.endsWith(".jpg") || n.endsWith(".jpeg") ? "jpg" : "png");
        }
        if (kind.equals("sounds")) {
            return silentWav();
        }
        if (kind.equals("videos")) {
            return video();
        }
        if (n.endsWith(".pdf")) {
            return pdf(name);
        }
        if (kind.equals("files")) {
            return ("File " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 200);
        try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
            g.drawString(name, 12, 106);
        } catch (Throwable noFonts) {
            // a host without fonts gets the plain colour
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private static byte[] silentWav() {
        int rate = 8000;
        int samples = rate;
        byte[] wav = new byte[44 + samples];
        put(wav, 0, "RIFF");
        le(wav, 4, 36 + samples, 4);
        put(wav, 8, "WAVEfmt ");
        le(wav, 16, 16, 4);
        le(wav, 20, 1, 2);
        le(wav, 22, 1, 2);
        le(wav, 24, rate, 4);
        le(wav, 28, rate, 4);
        le(wav, 32, 1, 2);
        le(wav, 34, 8, 2);
        put(wav, 36, "data");
        le(wav, 40, samples, 4);
        for (int i = 44; i < wav.length; i++) {
            wav[i] = (byte) 128;
        }
        return wav;
    }

    /** A one-second MP4 of one 16x16 grey frame: H.264 with a single I_PCM macroblock, which needs no encoder. */
    private static byte[] video() throws IOException {
        byte[] sps = nal(0x67, "01000010" + "00000000" + "00001010" + "1" + "1" + "011" + "010" + "0" + "1" + "1" + "1" + "1" + "0" + "0" + "1");
        byte[] pps = nal(0x68, "1" + "1" + "0" + "0" + "1" + "1" + "1" + "0" + "00" + "1" + "1" + "1" + "0" + "0" + "0" + "1");
        StringBuilder bits = new StringBuilder("1" + "0001000" + "1" + "0000" + "1" + "00" + "1" + "000011010" + "000000");
        for (int i = 0; i <= 384; i++) {
            bits.append("10000000"); // the macroblock's 384 samples, mid grey, then the stop bit
        }
        byte[] frame = nal(0x65, bits.toString());
        byte[] matrix = cat(u(0x10000, 4), new byte[12], u(0x10000, 4), new byte[12], u(0x40000000, 4));
        byte[] ftyp = box("ftyp", ascii("isom"), u(0x200, 4), ascii("isomiso2avc1mp41"));
        byte[] mdat = box("mdat", u(frame.length, 4), frame);
        byte[] avcC = box("avcC", new byte[] {1, 66, 0, 10, (byte) 0xFF, (byte) 0xE1}, u(sps.length, 2), sps,
                new byte[] {1}, u(pps.length, 2), pps);
        byte[] avc1 = box("avc1", new byte[6], u(1, 2), new byte[16], u(16, 2), u(16, 2), u(0x480000, 4), u(0x480000, 4),
                new byte[4], u(1, 2), new byte[32], u(0x18, 2), u(0xFFFF, 2), avcC);
        byte[] stbl = box("stbl",
                box("stsd", new byte[4], u(1, 4), avc1),
                box("stts", new byte[4], u(1, 4), u(1, 4), u(1000, 4)),
                box("stsc", new byte[4], u(1, 4), u(1, 4), u(1, 4), u(1, 4)),
                box("stsz", new byte[4], u(0, 4), u(1, 4), u(frame.length + 4, 4)),
                box("stco", new byte[4], u(1, 4), u(ftyp.length + 8, 4)));
        byte[] minf = box("minf", box("vmhd", u(1, 4), new byte[8]),
                box("dinf", box("dref", new byte[4], u(1, 4), box("url ", u(1, 4)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", new byte[12], u(1000, 4), u(1000, 4), u(0x55C4, 2), new byte[2]),
                box("hdlr", new byte[8], ascii("vide"), new byte[12], ascii("VideoHandler\0")), minf);
        byte[] trak = box("trak", box("tkhd", u(3, 4), new byte[8], u(1, 4), new byte[4], u(1000, 4), new byte[16], matrix,
                u(16 << 16, 4), u(16 << 16, 4)), mdia);
        byte[] moov = box("moov", box("mvhd", new byte[12], u(1000, 4), u(1000, 4), u(0x10000, 4), u(0x100, 2), new byte[10],
                matrix, new byte[24], u(2, 4)), trak);
        return cat(ftyp, mdat, moov);
    }

    /** A NAL unit: its header byte, then the RBSP bits (with their stop bit) padded to bytes, emulation prevented. */
    private static byte[] nal(int header, String bits) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (int i = 0; i < bits.length(); i += 8) {
            int b = Integer.parseInt((bits + "0000000").substring(i, i + 8), 2);
            if (zeros >= 2 && b <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(u(8 + body.length, 4), ascii(type), body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Big-endian. */
    private static byte[] u(int value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (value >>> (8 * (size - 1 - i)));
        }
        return b;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void put(byte[] b, int at, String s) {
        byte[] src = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(src, 0, b, at, src.length);
    }

    private static void le(byte[] b, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >>> (8 * i));
        }
    }

    /** A valid one-page PDF that shows the file's name. */
    private static byte[] pdf(String title) {
        String text = title.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
