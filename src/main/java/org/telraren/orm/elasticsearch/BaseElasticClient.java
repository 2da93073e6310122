/*
 * Maps entities to and from documents in Elasticsearch over its REST API. Each operation builds a
 * path from the builder's index and type names, then sends JSON through execute. Success is judged
 * from the parsed answer, never from the HTTP status. Every entity passes through the builder's
 * map conversion on its way in and out.
 */
package org.telraren.orm.elasticsearch;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.telraren.orm.base.EntityBuilderI;
import org.telraren.orm.dao.DaoI;

/**
 * The DAO over an Elasticsearch 6 node's REST API, which keeps each document at /index/type/id.
 */
@SuppressWarnings("unchecked")
public class BaseElasticClient implements DaoI {
    /**
     * Shared by all instances; it both writes request bodies and parses answers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpClient http = HttpClient.newHttpClient();
    private final String url;

    public BaseElasticClient(String url) {
        this.url = url;
    }

    /**
     * The node's parsed JSON answer, an error answer included.
     */
    public static class Response extends HashMap<String, Object> {
    }

    public Response execute(String method, String path, Object body) {
        try {
            // A null body sends no content, which the GET and single DELETE calls rely on.
            HttpRequest.BodyPublisher content = body == null ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body));
            HttpRequest request = HttpRequest.newBuilder(URI.create(url + path))
                    .header("Content-Type", "application/json").method(method, content).build();
            // The status code is ignored, so callers must check the fields of the answer.
            return MAPPER.readValue(http.send(request, HttpResponse.BodyHandlers.ofString()).body(), Response.class);
        } catch (Exception e) {
            // Checked failures such as I/O or JSON errors become unchecked here.
            throw new RuntimeException(e);
        }
    }

    private String path(EntityBuilderI<?> builder, String id) {
        // Callers may append suffixes to id: for index "idx", type "t" and id "42/_update", this
        // gives "/idx/t/42/_update".
        return "/" + builder.getIndexName() + "/" + builder.getTypeName() + "/" + id;
    }

    public <T> boolean save(T t, String id, EntityBuilderI<T> builder) throws Exception {
        // Any answer carrying a "result" key counts as success.
        return execute("PUT", path(builder, id), builder.buildToMap(t)).containsKey("result");
    }

    public <T> boolean update(T updateWith, String id, EntityBuilderI<T> builder) throws Exception {
        // Wrapping the fields in "doc" makes the node merge them into the stored document instead
        // of replacing it.
        Map<String, Object> body = Map.of("doc", builder.buildToMap(updateWith));
        return execute("POST", path(builder, id + "/_update"), body).containsKey("result");
    }

    public <T> boolean upsert(T insertWith, String updateWith, EntityBuilderI<T> builder, String id,
            int retryCount, Map<String, Object> params) throws Exception {
        // The script runs on an existing document and the upsert map is stored when none exists.
        // Map.of rejects nulls, so params must not be null.
        Map<String, Object> body = Map.of("script", Map.of("source", updateWith, "params", params),
                "upsert", builder.buildToMap(insertWith));
        String path = path(builder, id + "/_update?retry_on_conflict=" + retryCount);
        return execute("POST", path, body).containsKey("result");
    }

    public <T> boolean delete(String id, EntityBuilderI<T> builder) {
        // True only for "deleted"; for example, "not_found" yields false.
        return "deleted".equals(execute("DELETE", path(builder, id), null).get("result"));
    }

    public <T> void delete(Map<String, Object> query, EntityBuilderI<T> builder) {
        // The id slot carries the endpoint, giving "/index/type/_delete_by_query". The answer is
        // discarded.
        execute("POST", path(builder, "_delete_by_query"), query);
    }

    public <T> T getById(String id, EntityBuilderI<T> builder) {
        Map<String, Object> source = (Map<String, Object>) runRawGetQuery(id, builder).get("_source");
        // A missing "_source", as in a not-found or error answer, gives null.
        return source == null ? null : builder.buildFromMap(source);
    }

    public <T> List<T> getByQuery(Map<String, Object> query, EntityBuilderI<T> builder) {
        Map<String, Object> hits = (Map<String, Object>) execute("POST", path(builder, "_search"), query).get("hits");
        List<T> found = new ArrayList<>();
        for (Object hit : (List<Object>) hits.get("hits")) {
            // Each entry of the inner "hits" list is converted from its "_source", in the order
            // the node returned.
            found.add(builder.buildFromMap((Map<String, Object>) ((Map<String, Object>) hit).get("_source")));
        }
        return found;
    }

    public <T> Response runRawGetQuery(String id, EntityBuilderI<T> builder) {
        return execute("GET", path(builder, id), null);
    }

    public <T> Response runRawGetQuery(String id, EntityBuilderI<T> builder, String aliasName) {
        // The alias takes the place of the builder's index name.
        return execute("GET", "/" + aliasName + "/" + builder.getTypeName() + "/" + id, null);
    }
}
