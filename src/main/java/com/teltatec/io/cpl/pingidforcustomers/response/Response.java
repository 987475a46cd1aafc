package com.teltatec.io.cpl.pingidforcustomers.response;

import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the service exceptions of a call that failed as a whole.
 */
public class Response {
    private final List<ServiceException> serviceExceptions = new ArrayList<>();

    public void addServiceException(ServiceException serviceException) {
        serviceExceptions.add(serviceException);
    }

    public List<ServiceException> getServiceExceptions() {
        return serviceExceptions;
    }
}
