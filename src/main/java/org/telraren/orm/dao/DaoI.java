/*
 * Declares persistence operations (save, update, upsert, delete, lookups and raw get queries),
 * each taking an EntityBuilderI for the entity's class and map conversion.
 */
package org.telraren.orm.dao;

import java.util.List;
import java.util.Map;

import org.telraren.orm.base.EntityBuilderI;
import org.telraren.orm.elasticsearch.BaseElasticClient;

/**
 * Type parameters sit on each method, so one instance can serve any entity type. Deleting by id
 * returns a boolean, while deleting by query returns nothing.
 */
public interface DaoI {
    <T> boolean save(T t, String id, EntityBuilderI<T> builder) throws Exception;

    <T> boolean update(T updateWith, String id, EntityBuilderI<T> builder) throws Exception;

    <T> boolean upsert(T insertWith, String updateWith, EntityBuilderI<T> builder, String id, int retryCount
    , Map<String, Object> params
    ) throws Exception;

    <T> boolean delete(String id, EntityBuilderI<T> builder);

    <T> void delete(Map<String, Object> query, EntityBuilderI<T> builder);

    <T> T getById(String id, EntityBuilderI<T> builder);

    <T> List<T> getByQuery(Map<String, Object> query, EntityBuilderI<T> builder);

    <T> BaseElasticClient.Response runRawGetQuery(String id, EntityBuilderI<T> builder) throws Exception;

    <T> BaseElasticClient.Response runRawGetQuery(String id, EntityBuilderI<T> builder, String aliasName) throws Exception;
}
