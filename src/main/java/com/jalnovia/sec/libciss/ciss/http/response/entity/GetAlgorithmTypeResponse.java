package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply naming the key algorithm of a container.
 */
public class GetAlgorithmTypeResponse {
    public int algorithmType;
}
