/*
 * Converts raw JSON log lines into AppsFlyerEvent objects. The "message" field holds either an
 * HTTP request line or a bare query string. Its parameters are turned into a flat JSON string,
 * either by splitting plain key=value pairs or by URL-decoding the whole string first and
 * regrouping the pairs. AppsFlyerEvent.parse then builds the event. Lines that fail to parse,
 * yield a blank parameter string or parse to null are dropped with no output.
 */
package com.cytevex.overseas.advert.processor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevex.overseas.advert.modle.AppsFlyerEvent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.common.functions.FlatMapFunction;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 解析事件
 *
 */
public class ParseEventProcessor implements FlatMapFunction<String, AppsFlyerEvent> {

    /**
     * Used to log the raw input line when parsing fails.
     */
    private Logger logger = LoggerFactory.getLogger(ParseEventProcessor.class);


    @Override
    public void flatMap(String value, Collector<AppsFlyerEvent> out) throws Exception {

        try {

            // A line that is not JSON throws here and is caught by the outer handler below.
            JSONObject jsonObject = JSON.parseObject(value);

            // A missing "message" field gives null, which parseLine treats as empty.
            String message = jsonObject.getString("message");
            String parseLine = "";
            // Errors from parseLine log the raw input. The line stays blank and is dropped below.
            try {
                parseLine = parseLine(message);
            }catch (Exception e){
                logger.info(value, e);
            }
            if (StringUtils.isBlank(parseLine)) {
                return;
            }

            // Events that parse to null are dropped.
            AppsFlyerEvent appsFlyerEvent = AppsFlyerEvent.parse(parseLine);
            if (appsFlyerEvent != null) {
                out.collect(appsFlyerEvent);
            }
        } catch (Exception e) {
            // Any other failure is printed and logged with the raw line, and the event is dropped.
            e.printStackTrace();
            logger.info(value);
        }

    }


    private String parseLine(String log) {
        // Null or empty input falls through to return null.
        if (!StringUtils.isEmpty(log)) {
            // Without "GET /?", the message itself is the parameter string. An "=" after index 1
            // means plain pairs. Otherwise the whole string is treated as encoded once more. For
            // example, "ab=1" goes to splitDecode, while "a=1" (with "=" at index 1) goes to
            // decodeParse.
            if (!log.contains("GET /?")) {
                if (log.indexOf("=") > 1) {
                    return splitDecode(log);
                } else {
                    //二次解码获取真正的数据
                    return decodeParse(log);
                }
            }
            // Everything after "GET /?" is taken, and the query string is what comes before
            // "HTTP/1.1".
            String[] tmp = log.split("GET /\\?");
            if (tmp.length > 1) {
                //先二次解码，在解析数据
                String params = tmp[1].split("HTTP/1.1")[0].trim();
                if (!StringUtils.isEmpty(params)) {
                    // The same index rule applies as for a bare message, for example "ab=1&cd=2"
                    // is split directly.
                    if (params.indexOf("=") > 1) {
                        return splitDecode(params);
                    } else {
                        //二次解码获取真正的数据
                        return decodeParse(params);
                    }
                }
            }
        }
        return null;
    }


    private String splitDecode(String url) {

        // Split on every "&", so an encoded "&" inside a value survives only because values are
        // decoded after splitting.
        String[] params = url.split("&");

        if (params.length > 0) {
            JSONObject json = new JSONObject();

            for (String p : params) {
                // Split on every "=", so for "a=b=c" the key is "a" and the value is only "b".
                String[] kv = p.split("=");

                String v = "";
                if (kv.length >= 2 && !StringUtils.isBlank(kv[1])) {
                    try {
                        // A value that fails to decode is printed and stored as an empty string.
                        v = URLDecoder.decode(kv[1], "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    v = "";
                }

                // A later pair with the same key overwrites the earlier one.
                json.put(kv[0], v);
            }
            // Each parsed line is tagged with this transport type.
            json.put("log_transport_type", "retransmission");
            return json.toJSONString();
        }
        return null;
    }

    /**
     * 解码二次解析，并添加自定义的事件类型
     */
    private String decodeParse(String url) {
        try {
            //说明是被二次编码过的数据
            String params = URLDecoder.decode(url, "UTF-8");
            // An input that decodes to an empty string gives no event.
            if (params.length() <= 0) {
                return null;
            }
            /**
             * 进行二次处理，保证二次解码之后，还是符合key=value&key=value这种结构的数据
             */
            List<String> list = new ArrayList<>();
            // tmp collects the text since the last "&", buffer holds the current pair,
            // tmpHasEquals marks an "=" in tmp, and bufferHasPair marks a completed pair in
            // buffer. A new pair starts only when an "=" follows, so a stray "&" stays inside the
            // previous value. For example, "a=1&b=x&y&c=2" gives "a=1", "b=x&y" and "c=2".
            StringBuffer buffer = new StringBuffer();
            StringBuffer tmp = new StringBuffer();
            boolean tmpHasEquals = false;
            boolean bufferHasPair = false;
            for (int i = 0; i < params.length(); i++) {
                char c = params.charAt(i);
                if ("&".equals(String.valueOf(c))) {
                    if (tmpHasEquals) {
                        if (!bufferHasPair) {
                            buffer.append(tmp.toString());
                            bufferHasPair = true;
                        } else {
                            list.add(buffer.toString());
                            buffer = tmp;
                            bufferHasPair = true;
                        }
                        tmpHasEquals = false;
                        tmp = new StringBuffer();
                    } else if (bufferHasPair) {
                        // A segment with no "=" is glued back onto the current pair together with
                        // its "&".
                        buffer.append(c).append(tmp.toString());
                        tmp = new StringBuffer();
                    }
                } else {
                    if ("=".equals(String.valueOf(c))) {
                        // Reaching "=" means a new key has started, so the completed pair in
                        // buffer is stored.
                        if (bufferHasPair) {
                            list.add(buffer.toString());
                            buffer = new StringBuffer();
                            bufferHasPair = false;
                        }
                        tmp.append(c);
                        tmpHasEquals = true;
                    } else {
                        tmp.append(c);
                    }
                }
                // On the last character, whatever is left is stored. A trailing segment with no
                // "=", such as "z" in "a=1&z", becomes a key with an empty value.
                if (i == params.length() - 1) {
                    if (buffer.length() > 0 && tmp.length() > 0) {
                        list.add(buffer.toString());
                        list.add(tmp.toString());
                        continue;
                    }
                    if (buffer.length() > 0 && tmp.length() == 0) {
                        buffer.append(c);
                        list.add(buffer.toString());
                        continue;
                    }
                    if (buffer.length() == 0 && tmp.length() > 0) {
                        if ("&".equals(String.valueOf(c))) {
                            tmp.append(c);
                        }
                        list.add(tmp.toString());
                        continue;
                    }
                }
            }


            /**
             * 处理数据，组装成json
             */
            if (list.size() <= 0) {
                // No pairs were found, so no event is produced.
                return null;
            }

            JSONObject json = new JSONObject();
            for (String l : list) {
                // Unlike splitDecode, values are not decoded again, since the whole string was
                // decoded above.
                String[] kv = l.split("=");

                String v = "";
                if (kv.length >= 2 && !StringUtils.isBlank(kv[1])) {
                    v = kv[1];
                } else {
                    v = "";
                }

                json.put(kv[0], v);
            }
            // The same transport tag as splitDecode marks the output.
            json.put("log_transport_type", "retransmission");
            return json.toJSONString();
        } catch (Exception e) {
            // A decode failure is printed and gives null, which the caller drops as blank.
            e.printStackTrace();
        }
        return null;
    }

}
